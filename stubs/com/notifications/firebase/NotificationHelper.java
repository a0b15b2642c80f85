// Stand-in for the push notification helper (a messaging service that is not rebuilt here): it
// writes to the Android log.
package com.notifications.firebase;

import android.content.Context;
import android.util.Log;

public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void init() {
        Log.i("NotificationHelper", "push notification stand-in started for " + context.getPackageName());
    }
}
