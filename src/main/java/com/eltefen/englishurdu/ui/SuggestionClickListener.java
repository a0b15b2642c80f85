/*
 * Handles a tap in the suggestion dialog: the chosen entry from the matches list is written into
 * MainActivity's search box, and then the dialog is dismissed.
 */
package com.eltefen.englishurdu.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    final ArrayList list;
    final Dialog dialog;


    SuggestionClickListener(MainActivity mainActivity, ArrayList matches, Dialog suggestionBox) {
        this.activity = mainActivity;
        this.list = matches;
        this.dialog = suggestionBox;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int suggestionClickIndex, long id) {
        // Such a click has no row to read from the list.
        if (suggestionClickIndex == AdapterView.INVALID_POSITION) {
            return;
        }
        try {
            // The raw list is cast per item, so each entry must be a CharSequence such as a
            // String; anything else throws and is caught and logged below.
            CharSequence query = (CharSequence) this.list.get(suggestionClickIndex);
            this.activity.searchBox.setText(query);
            this.dialog.dismiss();
        } catch (Exception e) {
            Log.e(MainActivity.TAG, e.getMessage());
        }
    }
}
