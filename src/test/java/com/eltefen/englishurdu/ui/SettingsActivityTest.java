/*
 * Checks the settings screen's preference summaries, its reset dialog, and the round trip from the
 * main list into settings and back. Summaries are read from the PreferenceFragment placed in
 * R.id.content. Later commits to the same default preferences must update them while the screen is
 * open. The last test runs AsyncTasks inline so the main screen is ready at once, then hands the
 * settings result back to it by hand.
 */
package com.eltefen.englishurdu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    private PreferenceFragment fragment(SettingsActivity settings) {
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void summariesShowTheCurrentValuesAndFollowChanges() {
        prefs.edit().putString("key_text_size", "030").putString("key_text_color", "#C0C0C0").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = fragment(settings);
        // The stored "030" shows as 30, so the size summary is the number, not the raw string;
        // #C0C0C0 is named Silver.
        assertEquals("30", fragment.findPreference("key_text_size").getSummary().toString());
        assertEquals("Silver", fragment.findPreference("key_text_color").getSummary().toString());

        // Committing while the screen is open must update both summaries.
        prefs.edit().putString("key_text_size", "18").putString("key_text_color", "#006400").commit();
        assertEquals("18", fragment.findPreference("key_text_size").getSummary().toString());
        assertEquals("Green", fragment.findPreference("key_text_color").getSummary().toString());

        // A colour code with no name leaves the last summary, Green, in place.
        prefs.edit().putString("key_text_color", "#123456").commit();
        assertEquals("Green", fragment.findPreference("key_text_color").getSummary().toString());
    }

    @Test
    public void resetAsksFirstThenClearsPreferencesAndCloses() {
        prefs.edit().putString("key_text_size", "30").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.txtReset).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling keeps the stored size and leaves the screen open.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30", prefs.getString("key_text_size", null));
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.txtReset).performClick();
        // Confirming clears the preferences, shows a success toast and finishes with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("key_text_size"));
        assertEquals(context.getString(R.string.sucess_reset), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void leavingSettingsRedrawsTheMainListInTheNewSizeAndColour() {
        // Runs each AsyncTask at once on the calling thread, so the copy and the search finish
        // without a queue.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DictionaryDatabase.getInstance(context).initDatabases(context, result -> assertTrue(result));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Typing s gives the list at least one row to restyle later.
        main.searchBox.setText("s");
        shadowOf(Looper.getMainLooper()).idle();
        main.settingsButton.performClick();
        // The intent the settings button started is reused both to build the settings screen and
        // to address the result.
        android.content.Intent asked = shadowOf(main).getNextStartedActivity();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, asked).setup().get();
        prefs.edit().putString("key_text_size", "20").putString("key_text_color", "#ff1111").commit();
        // Pressing back after the change ends settings with RESULT_OK.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // Delivering that result to main makes it redraw: size 20 appears as 18 sp, two below, and
        // #ff1111 as red.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = main.wordList.getChildAt(0).findViewById(R.id.txtWord);
        assertEquals(Color.RED, row.getCurrentTextColor());
        assertEquals(18f, row.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }
}
