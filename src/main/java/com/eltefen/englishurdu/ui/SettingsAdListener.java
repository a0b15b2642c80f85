package com.eltefen.englishurdu.ui;

class SettingsAdListener extends com.google.android.gms.ads.b_2 {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {

    }
}
