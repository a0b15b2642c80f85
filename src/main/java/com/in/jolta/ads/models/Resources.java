/*
 * Bundles the three views one ad is shown with, its image, the layout holding it and a close
 * button, so they travel together.
 */
package com.in.jolta.ads.models;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Resources {
    /**
     * Each reference starts null and holds only what its setter last received; nothing here
     * creates or attaches views.
     */
    private ImageView ad_image;
    private RelativeLayout main_layout;
    private ImageView close_button;

    public ImageView getAd_image() {
        return ad_image;
    }

    public void setAd_image(ImageView ad_image) {
        this.ad_image = ad_image;
    }

    public RelativeLayout getMain_layout() {
        return main_layout;
    }

    public void setMain_layout(RelativeLayout main_layout) {
        this.main_layout = main_layout;
    }

    public ImageView getClose_button() {
        return close_button;
    }

    public void setClose_button(ImageView close_button) {
        this.close_button = close_button;
    }
}
