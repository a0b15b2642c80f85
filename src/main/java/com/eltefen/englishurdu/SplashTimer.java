/*
 * CountDownTimer whose ticks do nothing; once the full duration elapses (2000 ms as SplashActivity
 * creates it), it starts the activity's fade animation on the logo view.
 */
package com.eltefen.englishurdu;

import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.logoView.startAnimation(activity.fadeAnimation);
    }
}
