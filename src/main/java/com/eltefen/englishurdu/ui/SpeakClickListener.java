/*
 * Passes the meaning text of MeaningActivity's current word to its speak method whenever the
 * attached view is clicked.
 */
package com.eltefen.englishurdu.ui;

import android.view.View;

class SpeakClickListener implements View.OnClickListener {
    final MeaningActivity activity;

    SpeakClickListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.speak(this.activity.currentWord.getMeaning());
    }
}
