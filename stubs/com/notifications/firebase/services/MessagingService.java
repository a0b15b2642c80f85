// Stand-in for the push notification service (a messaging service that is not rebuilt here): it
// writes to the Android log.
package com.notifications.firebase.services;

import android.content.Context;
import android.util.Log;

public class MessagingService {
    public static class h {
        public static void b() {
            Log.i("MessagingService", "push notification stand-in ready");
        }

        public static void a(Context context) {
            Log.i("MessagingService", "push notification stand-in started for " + context.getPackageName());
        }
    }
}
