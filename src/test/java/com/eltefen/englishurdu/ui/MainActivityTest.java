/*
 * Covers the main screen end to end: the first-run disclaimer, the database copy, search, tapping
 * a word, the recent list, voice search, the rating dialog on back, and ads. AsyncTask work is
 * held in a queue instead of running, so each test chooses when copying and recording finish.
 * startMain builds the screen and drains the queue at once; building without draining shows the
 * waiting state. Rows are read from the RecyclerView's attached children, and the word helper is
 * shared with the other screen tests.
 */
package com.eltefen.englishurdu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;
import com.eltefen.englishurdu.model.DictionaryWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Runnables handed to AsyncTask's executor, kept in arrival order until runBackgroundWork
     * drains them.
     */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void queueBackgroundWork() {
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void runBackgroundWork() {
        // The loop re-checks the queue, so work queued by earlier work also runs. Idling the main
        // looper afterwards delivers the results posted back to the UI thread.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runBackgroundWork();
        return main;
    }

    private void type(MainActivity main, String text) {
        // setText fires the search box's text watcher, and idling lets any posted list update
        // reach the RecyclerView.
        main.searchBox.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shownRows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so this lists visible rows, not
        // the whole adapter.
        for (int i = 0; i < main.wordList.getChildCount(); i++) {
            rows.add(((TextView) main.wordList.getChildAt(i).findViewById(R.id.txtWord)).getText().toString());
        }
        return rows;
    }

    private TextView row(MainActivity main, int i) {
        return main.wordList.getChildAt(i).findViewById(R.id.txtWord);
    }

    @Test
    public void firstStartShowsDisclaimerOnceUntilAccepted() {
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The disclaimer is not cancelable, so only its positive button closes it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Accepting stores false under FIRST_TIME in the FIRST_TIME preferences file, and that is
        // why a second start leaves firstTimeDialog null.
        assertFalse(main.getSharedPreferences("FIRST_TIME", 0).getBoolean("FIRST_TIME", true));

        assertNull(startMain().firstTimeDialog);
    }

    @Test
    public void firstStartCopiesDatabasesWhileSearchWaitsThenLaterStartCopiesNothing() {
        // Built without draining the queue, so the copy is still pending: search is off and the
        // wait indicators show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.searchBox.isEnabled());
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        assertEquals(View.VISIBLE, main.waitText.getVisibility());

        runBackgroundWork();
        assertTrue(main.searchBox.isEnabled());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertEquals(View.GONE, main.waitText.getVisibility());
        // One copied file per letter, from a_dictionary to z_dictionary.
        for (char c = 'a'; c <= 'z'; c++) {
            assertTrue(new File(context.getFilesDir(), c + "_dictionary").exists());
        }

        // A bookmark written after the first copy must survive the next start, which queues no
        // background work, so the files are not copied again.
        DictionaryDatabase.getInstance(context).addBookmark(context, word("book", "کتاب"));
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(background.isEmpty());
        assertTrue(later.searchBox.isEnabled());
        assertEquals(1, DictionaryDatabase.getInstance(context).getBookmarks(context).size());
    }

    @Test
    public void typingListsMatchingWordsInTheSetSizeAndColour() {
        // Text size 30 shows as 28 sp in the list, two below the stored value, and the colour
        // string maps to yellow.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key_text_size", "30").putString("key_text_color", "#FFFF00").commit();
        MainActivity main = startMain();

        // Upper-case B still matches the lower-case words that start with b.
        type(main, "B");
        assertEquals(Arrays.asList("bird", "book", "bread"), shownRows(main));
        assertEquals(28f, row(main, 0).getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(Color.YELLOW, row(main, 0).getCurrentTextColor());

        type(main, "boo");
        assertEquals(Arrays.asList("book"), shownRows(main));
        // Clearing the box leaves the previous rows in place instead of emptying the list.
        type(main, "");
        assertEquals(Arrays.asList("book"), shownRows(main));
        // A term that starts with a digit leaves the word list empty.
        type(main, "1st");
        assertEquals(0, main.words.size());
    }

    @Test
    public void tappingWordRecordsItAndOpensItsMeaning() {
        MainActivity main = startMain();
        type(main, "moo");
        long down = SystemClock.uptimeMillis();
        // A press held for a second before release must start nothing.
        row(main, 0).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(main, 0).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        row(main, 0).performClick();
        // Draining the queue lets the tap's background work finish before the started intent and
        // the recent list are checked.
        runBackgroundWork();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), next.getComponent().getClassName());
        // The English word travels in meaning and the Urdu one in word.
        DictionaryWord opened = (DictionaryWord) next.getSerializableExtra("word");
        assertEquals("moon", opened.getMeaning());
        assertEquals("چاند", opened.getWord());
        assertEquals("moon", DictionaryDatabase.getInstance(context).getRecent(context).get(0).getMeaning());
    }

    @Test
    public void recentButtonTogglesRecentWordsNewestFirst() {
        MainActivity main = startMain();
        DictionaryDatabase db = DictionaryDatabase.getInstance(context);
        db.addRecent(context, word("sun", "سورج"));
        db.addRecent(context, word("tree", "درخت"));

        main.recentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last added word comes first, and recent rows use the dash_color resource colour.
        assertEquals(Arrays.asList("tree", "sun"), shownRows(main));
        assertEquals(context.getResources().getColor(R.color.dash_color), row(main, 0).getCurrentTextColor());

        // A second click on the same button hides the recent list and leaves the adapter empty.
        main.recentButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.wordList.getAdapter().getItemCount());
    }

    @Test
    public void voiceSearchPutsThePickedAlternativeInTheSearchBox() {
        MainActivity main = startMain();
        // An ACTION_UP 2 px inside the box's right edge is the voice-search tap; the same event is
        // reused for both tries.
        MotionEvent tap = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, main.searchBox.getRight() - 2, 10, 0);

        main.searchBox.dispatchTouchEvent(tap);
        // With no app answering ACTION_RECOGNIZE_SPEECH, the tap only shows a toast.
        assertEquals(context.getString(R.string.speach_to_text_lib_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Registering a made-up activity with a matching intent filter makes the recognizer intent
        // resolvable.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("speech.app", "speech.app.Recognizer"));
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName("speech.app", "speech.app.Recognizer"),
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        main.searchBox.dispatchTouchEvent(tap);
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());

        // Two spoken alternatives come back and are listed in a dialog. Picking position 1 chooses
        // bird, which fills the box, runs the search and dismisses the dialog.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bread", "bird")));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, spoken);
        Dialog choices = ShadowDialog.getLatestDialog();
        ListView list = choices.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bird", main.searchBox.getText().toString());
        assertEquals(Arrays.asList("bird"), shownRows(main));
        assertFalse(choices.isShowing());
    }

    @Test
    public void backShowsRatingDialogWhoseImageAndButtonsOpenLinksAndClose() {
        MainActivity main = startMain();
        main.onBackPressed();
        // Rate it! opens this app's store page but leaves the screen open.
        find(ShadowDialog.getLatestDialog(), "Rate it!").performClick();
        assertEquals("market://details?id=com.eltefen.englishurdu", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        // The promotion image is the first child of the Yes button's parent, and the drawable it
        // holds decides both expected links.
        ImageView image = (ImageView) ((ViewGroup) find(rating, "Yes").getParent()).getChildAt(0);
        boolean firstApp = shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.image_d;
        image.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example." + (firstApp ? "appone" : "apptwo"),
                shadowOf(main).getNextStartedActivity().getDataString());
        // Yes opens a link chosen by the promoted app and then finishes the screen.
        find(rating, "Yes").performClick();
        assertEquals(firstApp ? "market://search?q=example+developer" : "https://play.google.com/store/apps/details?id=com.example.apptwo",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        MainActivity other = startMain();
        other.onBackPressed();
        // Exit finishes the screen without starting anything.
        find(ShadowDialog.getLatestDialog(), "Exit").performClick();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void everyAdRequestAnswersNoFillAndTheScreenGoesOn() {
        MainActivity main = startMain();
        // With no ad filled, nothing is added to the placeholder and the screen stays open.
        assertEquals(0, main.adPlaceholder.getChildCount());
        assertFalse(main.isFinishing());
    }

    private static View find(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects the views whose text contains the string; get(0) throws if the dialog has none.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * English goes into meaning and Urdu into word, the order every screen test reads them back
     * in.
     */
    static DictionaryWord word(String english, String urdu) {
        DictionaryWord word = new DictionaryWord();
        word.setMeaning(english);
        word.setWord(urdu);
        return word;
    }
}
