/*
 * When a unified native ad finishes loading, inflates the ad_unified_new layout, has the bookmark
 * activity fill it through populateAdView, then puts it into the activity's adContainer.
 */
package com.eltefen.englishurdu.ui;

import com.eltefen.englishurdu.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class BookmarkNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final BookmarkActivity bookmarkActivity;

    BookmarkNativeAdListener(BookmarkActivity bookmarkActivity) {
        this.bookmarkActivity = bookmarkActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) bookmarkActivity.getLayoutInflater().inflate(R.layout.ad_unified_new, null);
        bookmarkActivity.populateAdView(nativeAd, adView);
        // Clearing first leaves only the newest ad in the container rather than stacking one view
        // per load.
        bookmarkActivity.adContainer.removeAllViews();
        bookmarkActivity.adContainer.addView(adView);
    }
}
