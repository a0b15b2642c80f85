package com.eltefen.englishurdu.ui;

/**
 * Ad callback whose override adds nothing beyond the superclass call.
 */
class MeaningAdListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final MeaningActivity activity;

    MeaningAdListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }


    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
