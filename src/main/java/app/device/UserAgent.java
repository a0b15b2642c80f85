/*
 * Supplies a user agent, cached in a static field that a background loader fills, and splits a
 * content type into a media type and a parameter value.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;

public class UserAgent {
    private static final String tag = "";
    static String userAgent;

    static String getTag() {
        return tag;
    }

    /**
     * Queues a loader and checks the cache again, which succeeds only if the loader has already
     * finished. Until then a system property is returned, so early calls can get a different
     * string from later ones.
     */
    public static String getUserAgent(Context context) {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        ThreadPools.fixedThreadPool.execute(new UserAgentLoader(context));
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        try {
            return System.getProperty(Strings.decrypt(""));
        } catch (Exception e) {
            Logger.debug(tag, Strings.decrypt("") + e.toString());
        }
        return userAgent;
    }

    /**
     * Returns the media type, then the parameter. An input such as a;b=c;d=e splits into three
     * parts, so the parameter falls back to its default.
     */
    public static String[] parseContentType(String contentType, HttpURLConnection connection) {
        String[] result = new String[2];
        String mediaType = "";
        String paramValue;
        if (contentType != null && !"".equals(contentType)) {
            if (contentType.indexOf(Strings.decrypt("")) != -1) {
                String[] parts = contentType.split(";");
                mediaType = parts[0];
                String[] pair = (parts.length == 2 ? parts[1] : "").trim().split("=");
                if (parts.length == 2 && pair.length == 2 && pair[0].trim().toLowerCase().equals(Strings.decrypt(""))) {
                    paramValue = pair[1].trim();
                } else {
                    paramValue = Strings.decrypt("");
                }
            } else {
                paramValue = Strings.decrypt("");
                mediaType = contentType;
            }
        } else {
            paramValue = "";
        }
        result[0] = TextUtils.isEmpty(mediaType) ? Strings.decrypt("") : mediaType;
        result[1] = TextUtils.isEmpty(paramValue) ? Strings.decrypt("") : paramValue;
        return result;
    }
}
