/*
 * Keeps the dictionary's SQLite files in the app's files directory: a "bookmarks" file with
 * bookmarks, recent and versioninfo tables, and 26 letter files such as "a_dictionary", all copied
 * from raw resources. isDatabaseReady checks that z_dictionary exists and that versioninfo reports
 * 1.0.3; when it does not, initDatabases copies all 27 files over any existing ones and reports
 * through ResultCallback. searchWords opens the file for the term's first letter, while the
 * bookmark and recent methods use the bookmarks file. Each public query method opens its file and
 * closes it in finally, so no connection is held between calls.
 */
package com.eltefen.englishurdu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.model.DictionaryWord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DictionaryDatabase implements DatabaseCallbacks {

    private static final String TAG = "DictionaryDatabase";
    /**
     * Created lazily by getInstance and then shared; the object holds no other fields, so every
     * method takes the Context it needs as an argument.
     */
    private static DictionaryDatabase instance;

    private DictionaryDatabase(Context context) {

    }

    /**
     * Only the first call creates the instance; the constructor ignores the context passed here.
     */
    public static DictionaryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DictionaryDatabase(context);
        }
        return instance;
    }

    /**
     * Puts word.getMeaning() in the word column and word.getWord() in the meaning column, the same
     * crossed mapping getRecent reads back; returns the new row id, or -1 when SQLite rejects the
     * insert.
     */
    private long insertRecent(DictionaryWord word, SQLiteDatabase wordsDb) {

        ContentValues values = new ContentValues();
        values.put("word", word.getMeaning());
        values.put("meaning", word.getWord());
        return wordsDb.insert("recent", null, values);
    }

    /**
     * Opens read-write without a create flag, so a missing file throws instead of producing an
     * empty database; every caller catches that exception.
     */
    private SQLiteDatabase openDatabase(String dbPath) {

        return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Deletes only the row under the cursor's first position, matched by its id column; an empty
     * cursor deletes nothing. The id is read from the cursor before the delete, so the cursor must
     * still be open.
     */
    private void deleteOldestRecent(SQLiteDatabase wordsDb, Cursor recentWordsCursor) {

        if (recentWordsCursor.moveToFirst()) {
            wordsDb.delete("recent", "id=?", new String[]{recentWordsCursor.getString(
                    recentWordsCursor.getColumnIndex("id")
            )});
        }

    }

    /**
     * Overwrites any existing file at filePath. Copies in 1024-byte chunks until read returns 0 or
     * -1, then closes both streams, also when a read or write throws.
     */
    private void copyStream(InputStream stream, String filePath) throws IOException {
        FileOutputStream fileWriter = new FileOutputStream(filePath);
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = stream.read(buffer)) > 0) {

                fileWriter.write(buffer, 0, bytesRead);

            }

            fileWriter.flush();
        } finally {
            stream.close();
            fileWriter.close();
        }
    }

    /**
     * Reads from the bookmarks file, not a letter file: the version of the first versioninfo row,
     * trimmed. An empty table, a missing file or any error keeps the default 1.0, which
     * isDatabaseReady treats as not matching 1.0.3.
     */
    private String readDatabaseVersion(Context context) {

        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor = null;
        String dbVersion = "1.0";
        String databasePathStr = context.getFilesDir().getAbsolutePath() + "/bookmarks";
        try {

            wordsDb = openDatabase(databasePathStr);
            wordsCursor = wordsDb.rawQuery("SELECT * FROM versioninfo", null);
            if (wordsCursor.moveToFirst()) {
                dbVersion = wordsCursor.getString(wordsCursor.
                        getColumnIndexOrThrow("version"));
                dbVersion = dbVersion.trim();
            }
            if (!wordsCursor.isClosed()) {
                wordsCursor.close();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        return dbVersion;
    }

    /**
     * Writes the bookmarks resource first and the letter files a to z after it, each under its
     * resource name in filesDir, replacing what is there. An IOException stops the copy, leaving
     * earlier files replaced and later ones as they were.
     */
    private void copyDictionaryFiles(Context context) throws IOException {

        InputStream dictResourceStream;
        String dictionariesPath = context.getFilesDir().getAbsolutePath() + "/";

        dictResourceStream = context.getResources().openRawResource(R.raw.bookmarks);
        copyStream(dictResourceStream, dictionariesPath + "bookmarks");

        // Every letter a to z has a case, so each pass opens a fresh stream; copyStream closes it
        // before the next pass.
        for (char c = 'a'; c <= 'z'; c++) {
            switch (c) {
                case 'a':
                    dictResourceStream = context.getResources().openRawResource(R.raw.a_dictionary);
                    break;
                case 'b':
                    dictResourceStream = context.getResources().openRawResource(R.raw.b_dictionary);
                    break;
                case 'c':
                    dictResourceStream = context.getResources().openRawResource(R.raw.c_dictionary);
                    break;
                case 'd':
                    dictResourceStream = context.getResources().openRawResource(R.raw.d_dictionary);
                    break;
                case 'e':
                    dictResourceStream = context.getResources().openRawResource(R.raw.e_dictionary);
                    break;
                case 'f':
                    dictResourceStream = context.getResources().openRawResource(R.raw.f_dictionary);
                    break;
                case 'g':
                    dictResourceStream = context.getResources().openRawResource(R.raw.g_dictionary);
                    break;
                case 'h':
                    dictResourceStream = context.getResources().openRawResource(R.raw.h_dictionary);
                    break;
                case 'i':
                    dictResourceStream = context.getResources().openRawResource(R.raw.i_dictionary);
                    break;
                case 'j':
                    dictResourceStream = context.getResources().openRawResource(R.raw.j_dictionary);
                    break;
                case 'k':
                    dictResourceStream = context.getResources().openRawResource(R.raw.k_dictionary);
                    break;
                case 'l':
                    dictResourceStream = context.getResources().openRawResource(R.raw.l_dictionary);
                    break;
                case 'm':
                    dictResourceStream = context.getResources().openRawResource(R.raw.m_dictionary);
                    break;
                case 'n':
                    dictResourceStream = context.getResources().openRawResource(R.raw.n_dictionary);
                    break;
                case 'o':
                    dictResourceStream = context.getResources().openRawResource(R.raw.o_dictionary);
                    break;
                case 'p':
                    dictResourceStream = context.getResources().openRawResource(R.raw.p_dictionary);
                    break;
                case 'q':
                    dictResourceStream = context.getResources().openRawResource(R.raw.q_dictionary);
                    break;
                case 'r':
                    dictResourceStream = context.getResources().openRawResource(R.raw.r_dictionary);
                    break;
                case 's':
                    dictResourceStream = context.getResources().openRawResource(R.raw.s_dictionary);
                    break;
                case 't':
                    dictResourceStream = context.getResources().openRawResource(R.raw.t_dictionary);
                    break;
                case 'u':
                    dictResourceStream = context.getResources().openRawResource(R.raw.u_dictionary);
                    break;
                case 'v':
                    dictResourceStream = context.getResources().openRawResource(R.raw.v_dictionary);
                    break;
                case 'w':
                    dictResourceStream = context.getResources().openRawResource(R.raw.w_dictionary);
                    break;
                case 'x':
                    dictResourceStream = context.getResources().openRawResource(R.raw.x_dictionary);
                    break;
                case 'y':
                    dictResourceStream = context.getResources().openRawResource(R.raw.y_dictionary);
                    break;
                case 'z':
                    dictResourceStream = context.getResources().openRawResource(R.raw.z_dictionary);
                    break;
            }
            // For c = 'q' the target is filesDir/q_dictionary, the same path searchWords builds
            // for a term starting with q.
            String dictionaryFilePath = c + "_dictionary";
            copyStream(dictResourceStream, dictionariesPath + dictionaryFilePath);
        }
    }

    // Returns 0 when added, 1 when already bookmarked, 2 when the insert or the database failed
    public int addBookmark(Context context, DictionaryWord word) {

        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor = null;
        String databasePathStr = context.getFilesDir().getAbsolutePath() +
                File.separator + "bookmarks";
        try {
            wordsDb = openDatabase(databasePathStr);
            // LIKE without wildcards compares the whole value while ignoring ASCII case, so
            // "Apple" counts as a duplicate of "apple"; a % or _ inside the word still acts as a
            // wildcard.
            wordsCursor = wordsDb.rawQuery("SELECT * FROM bookmarks WHERE word LIKE ?;"
                    , new String[]{String.valueOf(word.getMeaning())});
            boolean wordExists = wordsCursor.moveToFirst();
            if (!wordExists) {
                ContentValues values = new ContentValues();
                // The columns are crossed on write as in insertRecent, so getBookmarks swaps them
                // back.
                values.put("word", word.getMeaning());
                values.put("meaning", word.getWord());
                long rowId = wordsDb.insert("bookmarks", null, values);
                if (rowId != -1) {
                    return 0;
                } else {
                    return 2;
                }
            }
            // Reached when a match exists; finally still closes the cursor and the database before
            // the value is returned.
            return 1;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (wordsCursor != null && !wordsCursor.isClosed()) {
                wordsCursor.close();
            }
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        // Only reached after an exception, which is logged first.
        return 2;
    }

    /**
     * Prefix search for term in its letter's file, ordered by the stored word column. An empty
     * term, a first character outside a to z after lowercasing, a missing file or a query error
     * all yield an empty list; a null term throws before the try.
     */
    public List<DictionaryWord> searchWords(Context context, String term) {

        List<DictionaryWord> meanings = new ArrayList<>();

        if (term.length() < 1) {
            return meanings;
        }

        // Only the first letter picks the file and table: "Cat" opens filesDir/c_dictionary and
        // queries table c_Group with word LIKE 'Cat%'.
        char c = term.toLowerCase().charAt(0);
        if (c < 'a' || c > 'z') {
            return meanings;
        }

        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor = null;
        String databasePathStr =
                context.getFilesDir().getAbsolutePath() + File.separator
                        + c + "_dictionary";

        Log.d(TAG, "character " + c + databasePathStr);

        try {

            wordsDb = openDatabase(databasePathStr);
            wordsCursor = wordsDb.query(c + "_Group",
                    new String[]{"word", "meaning"},
                    "word LIKE ?"
                    , new String[]{term + "%"}, null, null, "word");
            if (wordsCursor != null && wordsCursor.moveToFirst()) {
                do {
                    DictionaryWord meaning = new DictionaryWord();
                    // Same crossed mapping as the bookmark methods: the stored word goes into
                    // meaning and the stored meaning into word.
                    meaning.setMeaning(
                            wordsCursor.getString(
                                    wordsCursor.getColumnIndexOrThrow("word")
                            )
                    );
                    meaning.setWord(
                            wordsCursor.getString(
                                    wordsCursor.getColumnIndexOrThrow("meaning")
                            )
                    );
                    meanings.add(meaning);
                } while (wordsCursor.moveToNext());
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (wordsCursor != null && !wordsCursor.isClosed()) {
                wordsCursor.close();
            }
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        return meanings;
    }

    /**
     * Copies on the calling thread and then calls callback with true; any exception, including one
     * thrown by that onResult(true) call, leads to a call to onResult(false).
     */
    public void initDatabases(Context context, ResultCallback callback) {
        try {
            copyDictionaryFiles(context);
            callback.onResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false);
        }
    }

    // The copied databases count as ready only when they exist and report version 1.0.3
    public boolean isDatabaseReady(Context context) {

        boolean dbExists = false;
        String databasePathStr =
                context.getFilesDir().getAbsolutePath() + "/z_dictionary";
        try {
            File savedDatabaseFile = new File(databasePathStr);
            dbExists = savedDatabaseFile.exists();
            if (dbExists) {
                String assetDatabaseVersion = readDatabaseVersion(context);
                if (!assetDatabaseVersion.equals("1.0.3")) {
                    dbExists = false;
                }
            }
        } catch (SQLiteException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return dbExists;
    }

    // Moves the word to the top of the recent list, dropping the oldest entry once 50 are stored.
    // Returns 0 when added, 2 when the insert or the database failed
    public int addRecent(Context context, DictionaryWord word) {

        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor = null;
        String databasePathStr = context.getFilesDir().getAbsolutePath()
                + File.separator + "bookmarks";
        try {

            wordsDb = openDatabase(databasePathStr);
            // Same case-insensitive LIKE lookup as addBookmark, run against the recent table.
            wordsCursor = wordsDb.rawQuery("SELECT * FROM recent WHERE word LIKE ?;"
                    , new String[]{String.valueOf(word.getMeaning())});
            boolean wordExists = wordsCursor.moveToFirst();
            if (wordExists) {

                // The first matching row is deleted and a fresh one inserted; this is how a
                // repeated word moves to the top of getRecent's id-descending list, and the row
                // count stays the same when the insert succeeds.
                deleteOldestRecent(wordsDb, wordsCursor);

                if (insertRecent(word, wordsDb) != -1) {
                    return 0;
                } else {
                    return 2;
                }
            } else {
                // Closed here because the variable is reassigned next, and finally only closes the
                // last cursor assigned.
                wordsCursor.close();
                wordsCursor = wordsDb.rawQuery("SELECT  * FROM recent", null);
                // With 50 rows stored, one row is deleted and the insert brings the count back to
                // 50; the deleted row is the first one this unordered select returns.
                if (wordsCursor.getCount() >= 50) {
                    deleteOldestRecent(wordsDb, wordsCursor);
                }

                if (insertRecent(word, wordsDb) != -1) {
                    return 0;
                } else {
                    return 2;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (wordsCursor != null && !wordsCursor.isClosed()) {
                wordsCursor.close();
            }
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        // Reached only after an exception.
        return 2;
    }

    /**
     * Lists every bookmark by bookmark_number descending, using that number as the word id and
     * swapping the crossed columns back; after an error, it logs and returns whatever was
     * collected before it, usually an empty list.
     */
    public List<DictionaryWord> getBookmarks(Context context) {

        List<DictionaryWord> bookmarks = new ArrayList<>();
        String databasePathStr = context.getFilesDir().getAbsolutePath()
                + File.separator + "bookmarks";
        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor;
        try {
            wordsDb = openDatabase(databasePathStr);
            wordsCursor = wordsDb.query("bookmarks",
                    new String[]{"bookmark_number", "word", "meaning"}, null
                    , null, null, null, "bookmark_number DESC");
            if (wordsCursor.moveToFirst()) {
                do {
                    DictionaryWord bookmark = new DictionaryWord();
                    bookmark.setWordId(wordsCursor.getInt(
                            wordsCursor.getColumnIndexOrThrow("bookmark_number")
                    ));
                    bookmark.setMeaning(wordsCursor.getString(
                            wordsCursor.getColumnIndexOrThrow("word")
                    ));
                    bookmark.setWord(wordsCursor.getString(
                            wordsCursor.getColumnIndexOrThrow("meaning")
                    ));
                    bookmarks.add(bookmark);
                } while (wordsCursor.moveToNext());
            }
            if (!wordsCursor.isClosed()) {
                wordsCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        return bookmarks;
    }

    /**
     * Works like getBookmarks for the recent table, ordered by id descending, which is the order
     * addRecent's move-to-top behaviour relies on.
     */
    public List<DictionaryWord> getRecent(Context context) {

        List<DictionaryWord> recentWords = new ArrayList<>();
        String databasePathStr = context.getFilesDir().getAbsolutePath()
                + File.separator + "bookmarks";
        SQLiteDatabase wordsDb = null;
        Cursor wordsCursor;
        try {
            wordsDb = openDatabase(databasePathStr);
            wordsCursor = wordsDb.query("recent", new String[]{"id", "word", "meaning"},
                    null, null, null, null, "id DESC");
            if (wordsCursor.moveToFirst()) {
                do {
                    DictionaryWord recentWord = new DictionaryWord();
                    recentWord.setWordId(wordsCursor.getInt(
                            wordsCursor.getColumnIndexOrThrow("id")
                    ));
                    recentWord.setMeaning(wordsCursor.getString(
                            wordsCursor.getColumnIndexOrThrow("word")
                    ));
                    recentWord.setWord(wordsCursor.getString(
                            wordsCursor.getColumnIndexOrThrow("meaning")
                    ));
                    recentWords.add(recentWord);
                } while (wordsCursor.moveToNext());
            }
            if (!wordsCursor.isClosed()) {
                wordsCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            if (wordsDb != null && wordsDb.isOpen()) {
                wordsDb.close();
            }
        }
        return recentWords;
    }
}
