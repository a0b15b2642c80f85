/*
 * Only afterTextChanged acts: it calls back into the owning MainActivity's searchWord, so every
 * edit, including clearing the box, starts one search after the text has already changed. The
 * other two callbacks are empty.
 */
package com.eltefen.englishurdu.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again each time the text of the search box changes.
 */
class SearchTextWatcher implements TextWatcher {
    final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mainActivity.searchWord();
    }
}
