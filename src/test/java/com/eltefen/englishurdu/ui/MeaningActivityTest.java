/*
 * Tests the meaning screen, built from an intent that carries a DictionaryWord: text styling,
 * bookmarking, speech, closing and the stored house ad. Databases are copied before each test. The
 * screen helper returns the controller, so a test can also drive destroy. Speech and install paths
 * are made to resolve by registering fake activities for their intent actions through handle.
 */
package com.eltefen.englishurdu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MeaningActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void copyDatabases() {
        DictionaryDatabase.getInstance(context).initDatabases(context, result -> assertTrue(result));
    }

    private ActivityController<MeaningActivity> screen(String english, String urdu) {
        // The word goes in as the serializable "word" extra, the same key the list and bookmark
        // screens send.
        Intent intent = new Intent(context, MeaningActivity.class).putExtra("word", MainActivityTest.word(english, urdu));
        return Robolectric.buildActivity(MeaningActivity.class, intent).setup();
    }

    private MeaningActivity open(String english, String urdu) {
        return screen(english, urdu).get();
    }

    private void handle(String action) {
        // The action's hashCode gives each registered action its own made-up class name, so
        // several can be added in one test.
        ComponentName handler = new ComponentName("tts.app", "tts.app." + action.hashCode());
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(handler, new IntentFilter(action));
    }

    @Test
    public void showsWordAndUrduMeaningInTheSetSizeAndColour() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key_text_size", "30").putString("key_text_color", "#ff1111").commit();
        MeaningActivity meaning = open("moon", "چاند");
        assertEquals("moon", meaning.wordView.getText().toString());
        assertEquals("چاند", meaning.meaningView.getText().toString());
        assertNotNull(meaning.meaningView.getTypeface());
        // In the meaning view "#ff1111" comes out as Color.RED, and size 30 stays 30 sp, unlike
        // the list's 28.
        assertEquals(Color.RED, meaning.meaningView.getCurrentTextColor());
        assertEquals(30f, meaning.meaningView.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void bookmarkButtonStoresTheWordOnce() {
        MeaningActivity meaning = open("moon", "چاند");
        meaning.bookmarkButton.performClick();
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals("moon", DictionaryDatabase.getInstance(context).getBookmarks(context).get(0).getMeaning());

        // A second click finds the word already stored, shows a toast saying so and adds no copy.
        meaning.bookmarkButton.performClick();
        assertEquals("Already Bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DictionaryDatabase.getInstance(context).getBookmarks(context).size());
    }

    @Test
    public void speakButtonSpeaksTheEnglishWordInUkEnglishOnceTtsDataPasses() {
        handle(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        ActivityController<MeaningActivity> screen = screen("moon", "چاند");
        MeaningActivity meaning = screen.get();
        // Creating the screen starts the TTS data check for a result, which is answered with a
        // pass. The last TextToSpeech instance is then taken and told that initialisation
        // succeeded.
        Intent check = shadowOf(meaning).getNextStartedActivityForResult().intent;
        shadowOf(meaning).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        meaning.speakButton.performClick();
        assertEquals("moon", shadowOf(tts).getLastSpokenText());
        // Locale.UK was made available above, so the language set before speaking is UK English.
        assertEquals(Locale.UK, shadowOf(tts).getCurrentLanguage());

        // Destroying the screen must shut the engine down.
        screen.destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void speakWithoutTtsSaysSoAndOffersTheInstallScreen() {
        MeaningActivity meaning = open("moon", "چاند");
        // With no TTS handler registered, speaking shows a failure toast and starts nothing.
        meaning.speakButton.performClick();
        assertEquals("Sorry!Text To Speech failed...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(meaning).getNextStartedActivity());

        // Once the install action resolves, the same failed speak also opens the TTS install
        // screen.
        handle(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        meaning.speakButton.performClick();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(meaning).getNextStartedActivity().getAction());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        MeaningActivity meaning = open("moon", "چاند");
        meaning.closeButton.performClick();
        assertTrue(meaning.isFinishing());
    }

    @Test
    public void storedHouseAdShowsOnceAndOpensItsLink() {
        // With no stored ad, the ad view stays gone.
        assertEquals(View.GONE, open("moon", "چاند").nativeAdView.getVisibility());

        // All five native_ad keys are filled; the image URIs lead to no file, so only the text and
        // the link matter here.
        context.getSharedPreferences("native_ad", 0).edit()
                .putString("ad_icon", "file:///none/icon.png").putString("ad_featured", "file:///none/featured.png")
                .putString("ad_name", "Word Games").putString("ad_details", "Play with words")
                .putString("ad_url", "https://ads.example/word-games").commit();
        MeaningActivity meaning = open("moon", "چاند");
        assertEquals(View.VISIBLE, meaning.nativeAdView.getVisibility());
        assertEquals("Word Games", meaning.appName.getText().toString());
        // After showing, AD_SHOWED reads false rather than the true default, and the next open
        // hides the view again.
        assertFalse(context.getSharedPreferences("native_ad", 0).getBoolean("AD_SHOWED", true));

        // Clicking the ad view opens its stored URL with ACTION_VIEW.
        meaning.nativeAdView.performClick();
        Intent opened = shadowOf(meaning).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example/word-games", opened.getDataString());

        assertEquals(View.GONE, open("moon", "چاند").nativeAdView.getVisibility());
    }
}
