// Stand-in for the SDK that the app starts with its key and again once the user accepts the
// disclaimer (a third-party service that is not rebuilt here): it writes to the Android log.
package b.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
    public static void a(Context context, String apiKey) {
        Log.i("a_2", "SDK stand-in started with key " + apiKey);
    }

    public static void a(Context context) {
        Log.i("a_2", "SDK stand-in told of consent for " + context.getPackageName());
    }
}
