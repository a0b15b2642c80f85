package com.eltefen.englishurdu.ui;

/**
 * Ad callback whose override adds nothing beyond the superclass call.
 */
class MeaningAdListener extends com.google.android.gms.ads.m.a_2 {
    final MeaningActivity activity;

    MeaningAdListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }


    @Override
    public void a() {
        super.a();
    }
}
