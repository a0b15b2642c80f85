package com.eltefen.englishurdu.ui;

class SettingsAdListener extends com.google.android.gms.ads.AdListener {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
