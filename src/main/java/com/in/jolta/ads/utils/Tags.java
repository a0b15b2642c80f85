/*
 * Holds log tag names and error message texts for the ad code as public constants.
 */
package com.in.jolta.ads.utils;

public class Tags {

    public static final String TAG_JOLTA_AD = "JOLTA Ads";
    public static final String TAG_ERROR = "JOLTA Ad Error";
    public static final String TAG_AD_TYPE = "JOLTA Ad Size";

    /**
     * From here on the values are readable messages rather than tags, despite the TAG_ prefix.
     */
    public static final String TAG_INAVLID_AD_ID = "Invalid Ad ID.";
    public static final String TAG_AD_NOT_FOUND = "Could not find ads for your app.";
    public static final String TAG_INVALID_AD_CONTENT = "Invalid Ad Content";
    public static final String TAG_NETWORK_ERROR = "Could not download Ads at this time.";

}
