/*
 * Seeds two bookmarks through the shared database, then builds the bookmark screen and reads its
 * first two RecyclerView rows. It taps one row, checks the meaning screen that row starts, and
 * finally sends the home menu item.
 */
package com.eltefen.englishurdu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;
import com.eltefen.englishurdu.model.DictionaryWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    @Test
    public void listsBookmarksNewestFirstOpensOneAndHomeCloses() {
        Context context = RuntimeEnvironment.getApplication();
        DictionaryDatabase db = DictionaryDatabase.getInstance(context);
        db.initDatabases(context, result -> assertTrue(result));
        db.addBookmark(context, MainActivityTest.word("moon", "چاند"));
        db.addBookmark(context, MainActivityTest.word("river", "دریا"));

        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        // Child 0 holds the later bookmark, river, so the list runs newest first.
        TextView first = bookmarks.recyclerView.getChildAt(0).findViewById(R.id.txtWord);
        TextView second = bookmarks.recyclerView.getChildAt(1).findViewById(R.id.txtWord);
        assertEquals("river", first.getText().toString());
        assertEquals("moon", second.getText().toString());

        // Tapping the word text of the older row must pass that row's DictionaryWord, Urdu
        // included, as the serializable "word" extra.
        second.performClick();
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals(MeaningActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("چاند", ((DictionaryWord) opened.getSerializableExtra("word")).getWord());

        // The up arrow, delivered as android.R.id.home, finishes the screen.
        shadowOf(bookmarks).clickMenuItem(android.R.id.home);
        assertTrue(bookmarks.isFinishing());
    }
}
