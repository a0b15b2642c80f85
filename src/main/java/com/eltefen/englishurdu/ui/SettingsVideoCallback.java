package com.eltefen.englishurdu.ui;

class SettingsVideoCallback extends com.google.android.gms.ads.m.a_2 {
    final SettingsActivity activity;

    SettingsVideoCallback(SettingsActivity activity){
        this.activity = activity;
    }

    /**
     * Only delegates to super, so it behaves exactly like the parent class.
     */
    @Override
    public void a() {
        super.a();
    }
}
