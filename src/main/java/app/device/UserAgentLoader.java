/*
 * Runnable that works out the default WebView user agent and stores it in UserAgent.userAgent for
 * later getUserAgent calls.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import java.lang.reflect.Constructor;

final class UserAgentLoader implements Runnable {
    final Context appContext;

    UserAgentLoader(Context context) {
        appContext = context;
    }

    @Override
    public final void run() {
        try {
            // Below API 17, getDefaultUserAgent is unavailable, so a class is built reflectively
            // from the Context and null, and its no-argument getter supplies the string.
            if (Build.VERSION.SDK_INT < 17) {
                Class<?> cls = Class.forName(Strings.decrypt(""));
                Constructor<?> constructor = cls.getDeclaredConstructor(Context.class, Class.forName(Strings.decrypt("")));
                constructor.setAccessible(true);
                UserAgent.userAgent = (String) cls.getMethod(Strings.decrypt("")).invoke(constructor.newInstance(appContext, null));
                return;
            }
            UserAgent.userAgent = WebSettings.getDefaultUserAgent(appContext);
        } catch (Throwable th) {
            // On failure the cache stays unset, so getUserAgent keeps using its fallback.
            Logger.debug(UserAgent.getTag(), Strings.decrypt("") + th.toString());
            CrashHandler.getInstance(appContext).logThrowable(th);
        }
    }
}
