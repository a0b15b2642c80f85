package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.VideoController;

/**
 * Adds nothing to the base callbacks; onVideoEnd() only defers to super.
 */
class MainVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final MainActivity mainActivity;
    MainVideoCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
