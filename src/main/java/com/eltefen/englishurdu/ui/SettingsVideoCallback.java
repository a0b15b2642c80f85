package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback holding a SettingsActivity; when a video ends it only calls the base
 * implementation and does nothing else.
 */
class SettingsVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final SettingsActivity activity;

    SettingsVideoCallback(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
