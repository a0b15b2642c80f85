/*
 * Video lifecycle callback for a MeaningActivity ad whose end-of-video override only calls the
 * superclass, adding no action of its own.
 */
package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.VideoController;

class MeaningAdListener extends VideoController.VideoLifecycleCallbacks {
    final MeaningActivity activity;

    MeaningAdListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }


    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
