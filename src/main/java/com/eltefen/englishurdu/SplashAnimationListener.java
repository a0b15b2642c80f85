/*
 * Drives the splash hand-off from the fade-out. The logo view is disabled as the fade starts. When
 * the fade ends, the splash activity is finished and MainActivity is started, so the splash does
 * not stay in the back stack.
 */
package com.eltefen.englishurdu;

import android.content.Intent;
import android.view.animation.Animation;

import com.eltefen.englishurdu.ui.MainActivity;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.logoView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
