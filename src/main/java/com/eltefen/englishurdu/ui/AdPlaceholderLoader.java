/*
 * Handles a loaded native ad for SettingsActivity: it inflates the ad_unified layout, lets the
 * activity fill it through populateNativeAd, then puts it into the main_adplaceholder frame.
 */
package com.eltefen.englishurdu.ui;

import android.widget.FrameLayout;

import com.eltefen.englishurdu.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class AdPlaceholderLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final SettingsActivity activity;

    AdPlaceholderLoader(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout frameLayout =
                activity.findViewById(R.id.main_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAd(nativeAd, adView);
        // Clearing first means the frame holds only the newest ad view when more than one load
        // completes.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
