/*
 * Turns a touch on the right-hand drawable of MainActivity's searchBox into a voice search. When
 * the finger lifts within that drawable's width of the box's right edge, it hides the keyboard,
 * then starts voice search if a speech recogniser exists or shows a toast if not. Any exception is
 * printed and sent to Crashlytics, and the touch is then left unconsumed.
 */
package com.eltefen.englishurdu.ui;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.eltefen.englishurdu.R;

class SearchDrawableTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;
    SearchDrawableTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable; if none is set it is null, and
        // the resulting exception lands in the catch. For example, with getRight 600 and a
        // drawable 64 wide, a lift at raw x 536 or more counts.
        try {
            // A tap on the right-hand compound drawable starts voice search
            if (event != null && event.getAction() == MotionEvent.ACTION_UP &&
                    mainActivity.searchBox.getCompoundDrawables() != null &&
                    mainActivity.searchBox.getCompoundDrawables().length > 0 &&
                    mainActivity.searchBox.getCompoundDrawables()[2].getBounds() != null &&
                    mainActivity.searchBox.getRight() - mainActivity.searchBox.getCompoundDrawables()[2].getBounds().width() > 0 &&
                    event.getRawX() >= mainActivity.searchBox.getRight() - mainActivity.searchBox.getCompoundDrawables()[2].getBounds().width()) {
                mainActivity.hideKeyboard(mainActivity.searchBox);
                if (mainActivity.getPackageManager().queryIntentActivities(new Intent
                                (RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).
                        size() != 0) {
                    mainActivity.startVoiceSearch();
                } else {
                    Toast.makeText(mainActivity.getApplicationContext(), R.string.speach_to_text_lib_not_available,
                            Toast.LENGTH_SHORT).show();
                }
                // Returning true consumes this lift; every other touch returns false, so the box
                // handles it as usual.
                return true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return false;
    }
}
