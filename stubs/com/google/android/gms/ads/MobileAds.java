// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): every request
// answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "ad stand-in started for " + appId);
    }
}
