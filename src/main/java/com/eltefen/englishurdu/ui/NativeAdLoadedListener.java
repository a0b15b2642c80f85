/*
 * When a unified native ad finishes loading, this inflates the ad layout, lets MeaningActivity
 * fill it from the ad, and swaps it into the placeholder frame.
 */
package com.eltefen.englishurdu.ui;

import android.widget.FrameLayout;

import com.eltefen.englishurdu.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MeaningActivity activity;


    NativeAdLoadedListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView;
        FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
        adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAd(unifiedNativeAd, adView);
        // Clearing first keeps a single ad in the placeholder when more than one ad loads over
        // time.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
