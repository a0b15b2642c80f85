/*
 * Follows the launcher path in virtual time. The splash screen is built, and the main looper is
 * advanced in two steps around the moment it hands over. The MainActivity it started is then built
 * from that same intent and checked for a laid-out screen.
 */
package com.eltefen.englishurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.eltefen.englishurdu.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenLaysOutMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ElephantApplication);
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 1.9 s nothing has started yet, and the logo still accepts input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.logoView.isEnabled());

        // A further 0.3 s takes the clock to 2.2 s, past the hand-over point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The fade ran its 0.5 s after the 2 s timer, with the logo disabled.
        assertTrue(SystemClock.uptimeMillis() - start >= 2500);
        assertFalse(splash.logoView.isEnabled());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each view must be both shown and measured with a nonzero width, so a view that is hidden
        // or never laid out fails.
        for (int id : new int[]{R.id.mainEdtxtKeyword, R.id.imgRecent, R.id.imgBookmark, R.id.imgSetting, R.id.rvDictionaryGeneral}) {
            assertTrue(main.findViewById(id).isShown() && main.findViewById(id).getWidth() > 0);
        }
    }
}
