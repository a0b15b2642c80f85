/*
 * Click handler that saves the word MeaningActivity currently shows as a bookmark, through the
 * shared DictionaryDatabase instance, and reports the outcome in a short toast.
 */
package com.eltefen.englishurdu.ui;

import android.view.View;
import android.widget.Toast;

import com.eltefen.englishurdu.database.DictionaryDatabase;

class MeaningBookmarkListener implements View.OnClickListener {
    final MeaningActivity activity;

    MeaningBookmarkListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }

    @Override
    public void onClick(View v) {
        // A missing word, or a null or empty meaning, ends the click with no toast and no database
        // call.
        if (this.activity.currentWord == null || this.activity.currentWord.getMeaning() == null || this.activity.currentWord.getMeaning().isEmpty()) {
            return;
        }
        DictionaryDatabase db = DictionaryDatabase.getInstance(this.activity);
        // A return of 1 is shown as already bookmarked, 2 as a failure and 0 as newly added.
        int result = db.addBookmark(this.activity, this.activity.currentWord);
        Toast.makeText(this.activity, result == 1 ? "Already Bookmarked" : result == 2 ? "Bookmark failed" : "Bookmarked", Toast.LENGTH_SHORT).show();
    }
}
