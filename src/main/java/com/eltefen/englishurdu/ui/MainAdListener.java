/*
 * Ad-load listener for MainActivity whose failure callback ignores the error code, so failed loads
 * are silently dropped.
 */
package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;
    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
