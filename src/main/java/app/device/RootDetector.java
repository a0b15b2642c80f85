/*
 * Decides whether the device looks rooted by running several checks and treating any single hit as
 * rooted. RootDetector is a lazily created singleton that delegates to the RootChecks singleton.
 * RootChecks tests paths for existence, scans the start of two files for marker names, compares
 * Build fields and reads a build property through reflection. Path and content hits overwrite a
 * recorded match description. Any Throwable is passed to CrashHandler and reported as not rooted.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;

public class RootDetector {
    private Context appContext;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile RootDetector instance;

    /**
     * Only the first caller's Context is kept; later calls return the same detector whatever
     * Context they pass.
     */
    public static RootDetector getInstance(Context context) {
        if(instance == null) {
            synchronized (RootDetector.class) {
                if(instance == null) {
                    instance = new RootDetector(context);
                }
            }
        }
        return instance;
    }

    private RootDetector(Context context) {
        appContext = context;
    }

    public boolean isRooted() {
        try {
            RootChecks instance = RootChecks.getInstance(appContext);
            // The checks run in this order and stop at the first true, so a later check that would
            // also match never runs and never records its match.
            return instance.hasTestKeys() || instance.hasDeviceBuildTags() ||
                    instance.hasSuPaths() || instance.hasRootFileContent() ||
                    instance.hasDangerousPaths();
        }catch (Throwable t){
            CrashHandler.getInstance(appContext).logThrowable(t);
        }
        return false;
    }

    static class RootChecks {
        private Context context;
        private static RootChecks instance;
        private static String[] suBinaryPaths = {
                Strings.decrypt(""),
                Strings.decrypt(""),
                Strings.decrypt("")
        };

        private static String[] rootPackagePaths = {
                Strings.decrypt("")
        };
        private static String[] testKeyPaths = {
                Strings.decrypt(""),
                Strings.decrypt("")
        };

        private static String[] dangerousPaths = {
                Strings.decrypt(""),
                Strings.decrypt("")
        };

        private static String[] rootBinaryNames = {
                Strings.decrypt("")
        };

        /**
         * Describes the latest match: type 1 for an su path, 3 for a dangerous path and 4 for file
         * content. hasTestKeys and hasDeviceBuildTags leave it unchanged.
         */
        private int matchType;
        private String matchPath;

        private RootChecks(Context context) {
            this.context = context;
        }

        public static RootChecks getInstance(Context context) {
            if (instance == null) {

                synchronized (RootChecks.class) {
                    if (instance == null) {
                        // the application context is kept, not the caller's
                        instance = new RootChecks(context.getApplicationContext());
                    }
                }
            }

            return instance;
        }

        // reads a system property through reflection, null on any failure
        public static String readSystemProperty(Context context, String propName) {
            try {
                ClassLoader loader = context.getClassLoader();
                Class<?> systemProperties = loader.loadClass(Strings.decrypt(""));

                Method get = systemProperties.getMethod(Strings.decrypt(""), String.class);

                // Reflection ignores the Class object passed as receiver only when the invoked
                // method is static.
                String property = (String) get.invoke(systemProperties, new String(propName));
                return property;
            } catch (Throwable t) {
            }

            return null;
        }

        private void recordMatch(String matchPath, int matchType) {
            this.matchPath = matchPath;
            this.matchType = matchType;
        }


        /**
         * Each path is only tested for existence; the first hit records the prefixed path with
         * type 1 and ends the scan.
         */
        public boolean hasSuPaths() {
            for (String path : suBinaryPaths) {
                File f = new File(path);
                if (f.exists()) {
                    recordMatch(Strings.decrypt("") + path, 1);
                    return true;
                }
            }

            return false;
        }

        public boolean hasDangerousPaths() {
            for (String path : dangerousPaths) {
                File f = new File(path);
                if (f.exists()) {
                    recordMatch(Strings.decrypt("") + path, 3);
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads at most 1024 bytes per readable file in a single read, so a marker past that point
         * is not seen. If opening or reading throws, the buffer stays zero-filled and is still
         * searched. Bytes are decoded with the platform default charset.
         */
        public boolean hasRootFileContent() {
            File[] files = {
                    new File(Strings.decrypt("")),
                    new File(Strings.decrypt(""))
            };

            for(File file: files) {
                if(file.exists() && file.canRead()) {

                    byte[] data = new byte[1024];
                    try {
                        FileInputStream is = new FileInputStream(file);

                        is.read(data);
                        is.close();

                    } catch (Exception e) {

                    }

                    String content = new String(data);
                    for(String key : rootBinaryNames) {
                        if(content.indexOf(key) != -1) {
                            recordMatch(Strings.decrypt("") + key, 4);
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        /**
         * Uses exact, case-sensitive comparisons in this order: brand (index 1), device (2), model
         * (4), product (5), then hardware (3). The first equal field returns true without
         * recording a match.
         */
        public boolean hasDeviceBuildTags() {
            String[] sysParams = {
                    Build.BOARD,
                    Build.BRAND,
                    Build.DEVICE,
                    Build.HARDWARE,
                    Build.MODEL,
                    Build.PRODUCT
            };

            if (sysParams[1].compareTo(Strings.decrypt("")) == 0) {
                return true;
            } else if (sysParams[2].compareTo(Strings.decrypt("")) == 0) {
                return true;
            } else if (sysParams[4].compareTo(Strings.decrypt("")) == 0) {
                return true;
            } else if (sysParams[5].compareTo(Strings.decrypt("")) == 0) {
                return true;
            } else {

                if (sysParams[3].compareTo(Strings.decrypt("")) == 0) {
                    return true;
                }
            }
            return false;
        }

        /**
         * An empty or unreadable property counts as not rooted; otherwise the whole tag string
         * must equal the expected value exactly.
         */
        public boolean hasTestKeys() {
            String tags = readSystemProperty(context, Strings.decrypt(""));

            if (TextUtils.isEmpty(tags)) {
                return false;
            }
            return tags.equals(Strings.decrypt(""));
        }
    }
}
