/*
 * Forwards any click on the view it is attached to into MainActivity.openRatingLink, whichever
 * view was clicked.
 */
package com.eltefen.englishurdu.ui;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openRatingLink();
    }
}
