/*
 * Ad listener for SettingsActivity that ignores native ad load failures and takes no action on
 * them.
 */
package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
