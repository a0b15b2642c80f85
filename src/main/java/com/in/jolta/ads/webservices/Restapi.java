/*
 * Declares the Retrofit request that fetches ads for an app id, handing the parsed AdModel to a
 * Callback.
 */
package com.in.jolta.ads.webservices;

import com.in.jolta.ads.models.AdModel;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface Restapi {

    @GET("/?action=getAds")
    void get_ads_from_server(@Query("app_id") String appid, Callback<AdModel> cb);

}
