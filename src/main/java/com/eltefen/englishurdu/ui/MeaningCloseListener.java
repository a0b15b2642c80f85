/*
 * Closes MeaningActivity by calling finish whenever the attached view is clicked.
 */
package com.eltefen.englishurdu.ui;

import android.view.View;

class MeaningCloseListener implements View.OnClickListener {
    final MeaningActivity activity;

    MeaningCloseListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
