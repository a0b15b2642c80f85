/*
 * Fetches a list of ads for one ad ID from a server, keeps those whose type matches the requested
 * type, and rotates them through a single ImageView. The constructor starts the download, and
 * DownloadAds parses the JSON reply and hands the kept ads to setAd, which fills a queue and
 * starts mRunnable. mRunnable shows the queue head, removes it once Glide or Ion reports the load,
 * and reposts itself on the Handler after the ad's refresh time. pauseAd and destroyAd cancel
 * pending posts, and listeners set by the host hear about the load outcome, clicks and the close
 * button.
 */
package com.in.jolta.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.in.jolta.ads.models.AdModel;
import com.in.jolta.ads.models.Params;
import com.in.jolta.ads.models.Resources;
import com.in.jolta.ads.utils.ContentType;
import com.in.jolta.ads.utils.Utils;
import com.in.jolta.ads.webservices.RestClient;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JoltaAdBuilder {
    private Context context;
    /**
     * Ads waiting to be shown in the current pass; the head is the ad on screen, and it is removed
     * only when its image load finishes or fails.
     */
    private Queue adsQueue;

    /**
     * Created in the constructor, so it posts mRunnable to the Looper of the thread that built
     * this object.
     */
    private Handler mHandler;
    private String AdType;
    private AdModel Ad;

    private OnAdClickListener mListener;
    private OnAdLoadedListener adLoadedListener;
    private OnAdClosedListener adClosedListener;

    /**
     * Every ad kept from the server reply is appended here and the list is never cleared; SetQueue
     * copies it into adsQueue each time the queue is refilled.
     */
    private ArrayList<AdModel> ad_banners = new ArrayList<AdModel>();
    private ImageView mImage, closeBtn;

    LayoutInflater mInflater;
    private RelativeLayout main_layout;

    /**
     * Ads still to be shown before the next refill; SetQueue sets it to the list size, and it
     * drops by one for each finished or failed load.
     */
    private int AdCounter = 0;
    /**
     * Delay in milliseconds before the next rotation; the server's ad_time is read as seconds.
     */
    private int Ad_refresh_time = 0;
    private String jolta_ad_id;
    private String ad_type;

    private Resources layout;

    public JoltaAdBuilder(Context context, Resources Layout, Params param) {
        this.adsQueue = new LinkedList();
        this.mHandler = new Handler();
        this.context = context;
        this.layout = Layout;
        this.mImage = Layout.getAd_image();
        this.closeBtn = Layout.getClose_button();
        this.main_layout = Layout.getMain_layout();
        this.jolta_ad_id = param.getAd_id();
        this.ad_type = param.getAd_type();

        // The download starts only with an ad ID and a network connection; otherwise no ad is
        // queued unless the host calls setAd itself.
        if (jolta_ad_id != null) {
            if (Utils.isNetworkAvailable(context)) {
                download_ads();
            } else {
                Log.e("JOLTA Ad Error", "Could not download Ads at this time.");
                HideAds();
            }
        } else {
            Log.e("JOLTA Ad Error", "Invalid Ad ID.");
        }

        // Click handlers are attached even when no download started; a click before any ad is
        // shown does nothing. A click notifies the listener first, then opens the current ad's URL
        // with ACTION_VIEW.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Ad == null) {
                    return;
                }
                if (mListener != null) {
                    mListener.OnAdClickListener(Ad.getAd_URL());
                }
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Ad.getAd_URL().toString()));
                context.startActivity(browserIntent);
            }
        });

        // Closing only notifies the listener; hiding the views is left to the host, for instance
        // through setAdVisibility.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adClosedListener != null) {
                    adClosedListener.OnAdClosedListener(true);
                }
            }
        });
    }

    public void OnAdClickListener(final OnAdClickListener listener) {
        mListener = listener;
    }

    public void OnAdLoadedListener(final OnAdLoadedListener listener) {
        adLoadedListener = listener;
    }

    public void OnAdClosedListener(final OnAdClosedListener listener) {
        adClosedListener = listener;
    }

    public interface OnAdLoadedListener {
        void OnAdLoadedListener(Boolean status);
    }

    public interface OnAdClosedListener {
        void OnAdClosedListener(Boolean status);
    }

    /**
     * Toggles the image and the close button together; GONE also frees their layout space.
     */
    public void setAdVisibility(boolean visibility) {
        mImage.setVisibility(visibility ? View.VISIBLE : View.GONE);
        closeBtn.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void HideAds() {
        mImage.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);
    }

    public interface OnAdClickListener {
        void OnAdClickListener(String url);
    }

    /**
     * Replaces the list, appends all of it to the queue and runs one rotation step at once on the
     * calling thread; that step then reposts itself.
     */
    public void setAd(ArrayList<AdModel> ads) {
        ad_banners = ads;
        SetQueue();
        mRunnable.run();
    }

    /**
     * Removes only pending posts of mRunnable; a load already in flight still completes and
     * updates the queue and counter.
     */
    public void destroyAd() {
        mHandler.removeCallbacks(mRunnable);
        Log.i("JOLTA Ads", "Ad Destroyed. ");
    }

    public void pauseAd() {
        mHandler.removeCallbacks(mRunnable);
        Log.i("JOLTA Ads", "Ad paused. ");
    }

    /**
     * Appends every ad from ad_banners in order, so each refill repeats the same sequence; with an
     * empty list AdCounter stays 0 and every run just refills again.
     */
    private void SetQueue() {
        for (int i = 0; i < ad_banners.size(); i++) {
            try {
                adsQueue.add(ad_banners.get(i));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // Ends equal to the list size, e.g. 3 ads give AdCounter 3.
            AdCounter = ad_banners.size();
        }
    }

    private void download_ads() {
        DownloadAds();
    }

    // Shows the ad at the head of the queue, then reschedules itself; refills the queue once it runs empty.
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {

            if (AdCounter > 0) {
                // peek leaves the ad at the head; the load callbacks below remove it, so the next
                // run moves on only after the load has reported back.
                Ad = (AdModel) adsQueue.peek();
                if (Utils.isNetworkAvailable(context)) {
                    // An ad_time of "30" gives 30000 ms, and the repost below then waits 30100 ms.
                    // A value that is not an integer throws NumberFormatException here.
                    Ad_refresh_time = Integer.parseInt(Ad.getAd_refresh_time()) * 1000;

                    // Animated content goes through Ion, which can play it in the ImageView; all
                    // other content goes through Glide.
                    if (ContentType.isAnimation(Ad.getAd_Content_Type())) {
                        Ion.with(mImage).crossfade(true).load(Ad.getAd_Image()).setCallback(new FutureCallback<ImageView>() {
                            @Override
                            public void onCompleted(Exception e, ImageView result) {
                                if (e != null) {
                                    Log.e("JOLTA Ad Error", e.toString());
                                    // After a failed load the delay becomes 10 ms, so the next ad
                                    // is tried about 110 ms later.
                                    Ad_refresh_time = 10;
                                    try {
                                        adsQueue.remove();
                                    } catch (NoSuchElementException e2) {
                                        e2.printStackTrace();
                                    }
                                    AdCounter--;
                                } else {
                                    Log.i("JOLTA Ads", "GIF Ad Loaded..  Loading Next Ad in: " + Ad_refresh_time / 1000 + " seconds");
                                    try {
                                        adsQueue.remove();
                                    } catch (NoSuchElementException e1) {
                                        e1.printStackTrace();
                                    }
                                    AdCounter--;
                                }
                            }
                        });
                    } else {
                        Glide.with(context)
                                .load(Ad.getAd_Image())
                                .crossFade().placeholder(Color.BLACK).fallback(Color.BLACK)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        Log.i("JOLTA Ads", "Ad Loaded..  Loading Next Ad in: " + Ad_refresh_time / 1000 + " seconds");
                                        try {
                                            adsQueue.remove();
                                        } catch (NoSuchElementException e1) {
                                            e1.printStackTrace();
                                        }
                                        AdCounter--;
                                        // Returning false lets Glide go on to set the drawable
                                        // into mImage itself.
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        Log.e("JOLTA Ad Error", e.toString());
                                        Ad_refresh_time = 10;
                                        try {
                                            adsQueue.remove();
                                        } catch (NoSuchElementException e1) {
                                            e1.printStackTrace();
                                        }
                                        AdCounter--;
                                        // Returning false lets Glide apply its own error handling
                                        // to the target.
                                        return false;
                                    }
                                }).into(mImage);
                    }

                } else {
                    Log.e("JOLTA Ad Error", "Could not download Ads at this time.");
                    HideAds();
                }
            } else {
                // The refill happens in a run that shows nothing, and the repost then uses the
                // delay left from the last ad, so the first ad of the new pass appears only after
                // that delay.
                SetQueue();
            }
            // Reposts on every path, including the one without a network, so rotation continues
            // until pauseAd or destroyAd removes it.
            mHandler.postDelayed(this, (Ad_refresh_time + 100));
        }
    };

    private void DownloadAds() {
        // The reply is read from the raw Response body; the parsed AdModel argument is not used.
        RestClient.get().get_ads_from_server(jolta_ad_id, new Callback<AdModel>() {
            @Override
            public void success(AdModel getAd, Response response) {
                BufferedReader reader = null;
                StringBuilder sb = new StringBuilder();
                try {
                    // Lines are joined without separators, which does not change the meaning of
                    // the JSON.
                    reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                String result = sb.toString();

                JSONObject jsonResponse = null;
                JSONArray jsonMainNode = null;

                try {
                    jsonResponse = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonResponse = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty object sends a body that is not JSON down the JSON error path below.
                    jsonResponse = new JSONObject();
                }
                try {
                    // If "response" is missing or is not an array, jsonMainNode stays null.
                    jsonMainNode = jsonResponse.getJSONArray("response");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // getInt throws JSONException when the key is missing, which jumps to the
                    // catch below and still reaches setAd.
                    int is_success = jsonResponse.getInt("is_success");

                    if (is_success == 1) {
                        Log.i("JOLTA Ads", "Fetching Ads..");
                        for (int i = 0; i < jsonMainNode.length(); i++) {

                            jsonResponse = jsonMainNode.getJSONObject(i);
                            if (jsonResponse != null) {
                                AdModel show_ads = new AdModel();

                                show_ads.setAd_Image(jsonResponse.getString("ad_content"));
                                show_ads.setAd_URL(jsonResponse.getString("ad_url"));
                                show_ads.setAd_refresh_time(jsonResponse.getString("ad_time"));
                                show_ads.setAd_Content_Type(jsonResponse.getString("ad_content_type"));

                                // ad_type is used as a regular expression that must match the
                                // whole server value, e.g. "BANNER" matches "BANNER" but not
                                // "LARGE_BANNER".
                                if (ad_type.matches(jsonResponse.getString("ad_type"))) {
                                    ad_banners.add(show_ads);
                                }
                            }
                        }
                        // Visibility is turned on only when a load listener is registered; without
                        // one the views keep their current state.
                        if (ad_banners.size() > 0) {
                            if (adLoadedListener != null) {
                                adLoadedListener.OnAdLoadedListener(true);
                                setAdVisibility(true);
                            }
                        } else {
                            setAdVisibility(false);
                            Log.e("JOLTA Ad Error", "Could not find ads for your app.");
                        }
                    } else {
                        setAdVisibility(false);
                        Log.e("JOLTA Ad Error", "Could not find ads for your app.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every outcome of parsing, so rotation starts even with an empty list,
                // in which case mRunnable only keeps refilling the empty queue.
                setAd(ad_banners);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.e("JOLTA Ad Error", "Error " + retrofitError.toString());
                if (adLoadedListener != null) {
                    adLoadedListener.OnAdLoadedListener(false);
                    setAdVisibility(false);
                }
            }
        });
    }
}
