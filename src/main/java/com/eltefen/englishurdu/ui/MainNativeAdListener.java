/*
 * For each loaded unified native ad, inflates ad_unified_new, lets MainActivity fill it with
 * populateAdView, and replaces whatever adPlaceholder held with the new view.
 */
package com.eltefen.englishurdu.ui;

import com.eltefen.englishurdu.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class MainNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MainActivity mainActivity;
    MainNativeAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflating with a null parent leaves the view unattached, so addView below can place it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) mainActivity.getLayoutInflater().inflate(R.layout.ad_unified_new, null);
        mainActivity.populateAdView(nativeAd, adView);
        mainActivity.adPlaceholder.removeAllViews();
        mainActivity.adPlaceholder.addView(adView);
    }
}
