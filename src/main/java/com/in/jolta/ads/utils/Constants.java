/*
 * Gathers the ad request address and the key strings for each ad field.
 */
package com.in.jolta.ads.utils;

public class Constants {

    public static final String SERVER_URL = "http://192.168.1.12/JoltaAds/?action=getAds&app_id=1";
    public static final String AD_TITLE = "ad_title";
    public static final String AD_URL = "ad_url";
    /**
     * The image key is "ad_content", and AD_TITLE has no matching AdModel field.
     */
    public static final String AD_IMAGE_URL = "ad_content";
    public static final String AD_CONTENT_TYPE = "ad_content_type";
    public static final String AD_TYPE = "ad_type";
    public static final String AD_REFRESH_TIME = "ad_time";
    public static final String AD_ID = "ad_id";

}
