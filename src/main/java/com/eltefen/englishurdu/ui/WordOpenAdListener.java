package com.eltefen.englishurdu.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * On onAdClosed(), opens MeaningActivity for the last chosen word and passes a new AdRequest to
 * interstitialAd.
 */
class WordOpenAdListener extends AdListener {
    final MainActivity mainActivity;
    WordOpenAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(mainActivity, MeaningActivity.class);
        // lastPosition must be a valid index into words.
        intent.putExtra("word", mainActivity.words.get(mainActivity.lastPosition));
        // MainActivity gets request code 12 back in onActivityResult.
        mainActivity.startActivityForResult(intent, 12);
        mainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
