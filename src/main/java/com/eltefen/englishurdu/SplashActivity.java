/*
 * Shows the splash logo, then hands off to MainActivity. onCreate starts Crashlytics, sets the
 * layout, makes two MessagingService calls, builds a 500 ms fade-out bound to
 * SplashAnimationListener and starts a 2000 ms SplashTimer. When the timer finishes, it plays the
 * fade on logoView. When the fade ends, this activity is finished and MainActivity is started.
 */
package com.eltefen.englishurdu;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.notifications.firebase.services.MessagingService;

public class SplashActivity extends Activity {

    ImageView logoView = null;
    protected boolean canProceed = true;
    protected int fadeDuration = 500;

    Animation fadeAnimation;

    CountDownTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.splash_layout);

        MessagingService.h.b();
        MessagingService.h.a(this);

        logoView = findViewById(R.id.abc_splash_imgviw);

        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeAnimation.setDuration(fadeDuration);
        fadeAnimation.setAnimationListener(new SplashAnimationListener(this));

        splashTimer = new SplashTimer(this, 2000, 1000);
        splashTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting the fade on a destroyed activity when the splash
        // is left before the 2 seconds pass.
        splashTimer.cancel();
    }
}
