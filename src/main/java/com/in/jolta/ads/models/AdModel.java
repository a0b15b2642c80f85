/*
 * Holds the data of one ad as six string fields, each with a getter and setter; Restapi delivers
 * its server response as an instance of this type.
 */
package com.in.jolta.ads.models;

public class AdModel {

    /**
     * Every value, including the refresh time, is kept as an unparsed string and stays null until
     * its setter runs; no setter checks its input.
     */
    private String Ad_refresh_time, Ad_type, Ad_Content_Type;
    private String Ad_Image, Ad_Id, Ad_URL;

    public String getAd_Content_Type() {
        return Ad_Content_Type;
    }

    public void setAd_Content_Type(String ad_Content_Type) {
        Ad_Content_Type = ad_Content_Type;
    }

    public String getAd_refresh_time() {
        return Ad_refresh_time;
    }

    public void setAd_refresh_time(String ad_refresh_time) {
        Ad_refresh_time = ad_refresh_time;
    }

    public String getAd_type() {
        return Ad_type;
    }

    public void setAd_type(String ad_type) {
        Ad_type = ad_type;
    }

    public String getAd_Image() {
        return Ad_Image;
    }

    public void setAd_Image(String ad_Image) {
        Ad_Image = ad_Image;
    }

    public String getAd_Id() {
        return Ad_Id;
    }

    public void setAd_Id(String ad_Id) {
        Ad_Id = ad_Id;
    }

    public String getAd_URL() {
        return Ad_URL;
    }

    public void setAd_URL(String ad_URL) {
        Ad_URL = ad_URL;
    }
}
