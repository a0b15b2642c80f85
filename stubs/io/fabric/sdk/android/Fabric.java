// Stand-in for Fabric (the crash reporting service's starter, not rebuilt here): it writes to the
// Android log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static void with(Context context, Crashlytics crashlytics) {
        Log.i("Fabric", "crash reporting stand-in started for " + context.getPackageName());
    }
}
