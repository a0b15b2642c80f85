/*
 * Click handler for one entry in a dialog: opens appUrls[itemIndex] through
 * MainActivity.openDeveloperLink, then dismisses the dialog and finishes the activity.
 */
package com.eltefen.englishurdu.ui;

import android.app.Dialog;
import android.view.View;

class ItemChoiceClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final int itemIndex;
    final Dialog dialog;
    ItemChoiceClickListener(MainActivity mainActivity, int itemIndex, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.itemIndex = itemIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // itemIndex is fixed at construction and must be a valid index into appUrls.
        mainActivity.openDeveloperLink(mainActivity.appUrls[itemIndex]);
        dialog.dismiss();
        mainActivity.finish();
    }
}
