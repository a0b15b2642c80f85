/*
 * Banner ad listener for MeaningActivity whose load-failure override has an empty body, so a
 * failed banner load has no visible effect.
 */
package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.AdListener;

class MeaningBannerAdListener extends AdListener {
    final MeaningActivity activity;

    MeaningBannerAdListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }


    @Override
    public void onAdFailedToLoad(int error) {
    }
}
