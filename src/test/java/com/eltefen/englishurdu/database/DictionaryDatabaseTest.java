/*
 * Exercises the shared DictionaryDatabase instance on the copied database files. Each test starts
 * with initDatabases, whose callback must report success. The search, recent-list and readiness
 * checks then read and write those copies in the app's files directory.
 */
package com.eltefen.englishurdu.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eltefen.englishurdu.model.DictionaryWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DictionaryDatabase db = DictionaryDatabase.getInstance(context);

    @Before
    public void copyDatabases() {
        db.initDatabases(context, result -> assertTrue(result));
    }

    /**
     * English text goes into meaning and a made-up translation into word; english() reads it back
     * from meaning.
     */
    private static DictionaryWord word(String english) {
        DictionaryWord word = new DictionaryWord();
        word.setMeaning(english);
        word.setWord("meaning of " + english);
        return word;
    }

    private static List<String> english(List<DictionaryWord> words) {
        List<String> result = new ArrayList<>();
        for (DictionaryWord word : words) {
            result.add(word.getMeaning());
        }
        return result;
    }

    @Test
    public void everyLetterFindsWordsInItsOwnFileAndAnEmptyTermFindsNone() {
        // Each single letter from a to z must return at least two words.
        for (char c = 'a'; c <= 'z'; c++) {
            assertTrue("letter " + c, db.searchWords(context, String.valueOf(c)).size() >= 2);
        }
        assertTrue(db.searchWords(context, "").isEmpty());
    }

    @Test
    public void recentKeepsFiftyNewestAndMovesAReopenedWordToTheTop() {
        // After 55 inserts only 50 remain: w54 is first and w5 last, so w0 to w4, the oldest five,
        // were dropped.
        for (int i = 0; i < 55; i++) {
            db.addRecent(context, word("w" + i));
        }
        List<String> recent = english(db.getRecent(context));
        assertEquals(50, recent.size());
        assertEquals("w54", recent.get(0));
        assertEquals("w5", recent.get(49));

        // Re-adding a word already in the list moves it to the top, without a second copy and
        // without growing past 50.
        db.addRecent(context, word("w20"));
        recent = english(db.getRecent(context));
        assertEquals(50, recent.size());
        assertEquals("w20", recent.get(0));
        assertEquals(1, recent.stream().filter("w20"::equals).count());
    }

    @Test
    public void readyOnlyWhenCopiedFilesReportVersion103() {
        assertTrue(db.isDatabaseReady(context));

        // Flag 0 opens the copied bookmarks file read-write, so its stored version can be changed
        // underneath the database class.
        SQLiteDatabase bookmarks = SQLiteDatabase.openDatabase(new File(context.getFilesDir(), "bookmarks").getPath(), null, 0);
        bookmarks.execSQL("UPDATE versioninfo SET version = ?", new Object[]{"1.0.2"});
        bookmarks.close();
        assertFalse(db.isDatabaseReady(context));

        // Copying again restores readiness, which then fails as soon as one letter file is
        // missing.
        db.initDatabases(context, result -> assertTrue(result));
        assertTrue(new File(context.getFilesDir(), "z_dictionary").delete());
        assertFalse(db.isDatabaseReady(context));
    }
}
