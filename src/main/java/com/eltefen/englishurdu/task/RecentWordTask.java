/*
 * AsyncTask that records one looked-up word in the recent list off the main thread: doInBackground
 * calls DictionaryDatabase.addRecent, discards its 0 or 2 status, and nothing runs on completion.
 */
package com.eltefen.englishurdu.task;

import android.content.Context;
import android.os.AsyncTask;

import com.eltefen.englishurdu.database.DictionaryDatabase;
import com.eltefen.englishurdu.model.DictionaryWord;

public class RecentWordTask extends AsyncTask<Void, Void, Void> {

    private DictionaryWord word;
    private Context context;

    public RecentWordTask(Context context, DictionaryWord word) {

        this.word = word;
        this.context = context;

    }

    @Override
    protected Void doInBackground(Void... params) {

        DictionaryDatabase.getInstance(context).addRecent(context, this.word);

        return null;
    }
}
