/*
 * A custom RelativeLayout that inflates the ad layout, reads the Ad_ID and Ad_Size XML attributes,
 * and maps the size code to an ad type name, a placeholder drawable and maximum image dimensions.
 * BuildAds then passes the inflated views and these settings to a new JoltaAdBuilder, which starts
 * fetching ads. Each constructor sets mInflater before calling init, because init inflates with
 * it.
 */
package com.in.jolta.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.in.jolta.ads.models.Params;
import com.in.jolta.ads.models.Resources;

public class JoltaAdView extends RelativeLayout {
    private Context context;
    LayoutInflater mInflater;
    private ImageView mImage;
    private RelativeLayout main_layout;
    private ImageView closeBtn;
    private String jolta_ad_id;
    /**
     * Type name given to the builder to filter server ads; it stays null when AdType is null or is
     * not one of the known codes.
     */
    private String ad_type;
    /**
     * Raw size code from the Ad_Size attribute, a string from "0" to "6"; SelectAdLayout turns it
     * into ad_type.
     */
    private String AdType;

    /**
     * No attributes are read here, so jolta_ad_id and AdType stay null, and BuildAds then gives
     * the builder a null ID, with which it downloads nothing.
     */
    public JoltaAdView(Context context) {
        super(context);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        init();
    }

    public JoltaAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Options, defStyle, 0);
        jolta_ad_id = typedArray.getString(R.styleable.Options_Ad_ID);
        AdType = typedArray.getString(R.styleable.Options_Ad_Size);
        // Recycled right after reading, once the values are already held in fields.
        typedArray.recycle();
        mInflater = LayoutInflater.from(context);
        init();
    }

    public JoltaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Options, 0, 0);
        try {
            jolta_ad_id = typedArray.getString(R.styleable.Options_Ad_ID);
            AdType = typedArray.getString(R.styleable.Options_Ad_Size);
        } finally {
            typedArray.recycle();
        }
        mInflater = LayoutInflater.from(context);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // Applies the placeholder, size limits and ad type for the configured ad size.
    private void SelectAdLayout() {
        // A view created in code without attributes returns here and keeps the black background
        // set in init.
        if (AdType == null) {
            return;
        }
        switch (AdType) {
            case "0":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_banner));
                Log.i("JOLTA Ad Size", "BANNER Loaded.");
                ad_type = "BANNER";
                // The limits are in pixels, e.g. a banner is capped at 320 by 50.
                mImage.setMaxWidth(320);
                mImage.setMaxHeight(50);
                break;
            case "1":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_large_banner));
                Log.i("JOLTA Ad Size", "LARGE_BANNER Loaded.");
                ad_type = "LARGE_BANNER";
                mImage.setMaxWidth(320);
                mImage.setMaxHeight(100);
                break;
            case "2":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_medium_rectangle));
                Log.i("JOLTA Ad Size", "MEDIUM_RECTANGLE Loaded.");
                ad_type = "MEDIUM_RECTANGLE";
                mImage.setMaxWidth(320);
                mImage.setMaxHeight(250);
                break;
            case "3":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_full_size_banner));
                Log.i("JOLTA Ad Size", "FULL_BANNER Loaded.");
                ad_type = "FULL_BANNER";
                mImage.setMaxWidth(468);
                mImage.setMaxHeight(60);
                break;
            case "4":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_leader_board));
                Log.i("JOLTA Ad Size", "LEADERBOARD Loaded.");
                ad_type = "LEADERBOARD";
                mImage.setMaxWidth(728);
                mImage.setMaxHeight(90);
                break;
            case "5":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_smart_banner));
                Log.i("JOLTA Ad Size", "SMART_BANNER Loaded.");
                ad_type = "SMART_BANNER";
                mImage.setMaxWidth(mImage.getWidth());
                mImage.setMaxHeight(90);
                break;
            case "6":
                mImage.setBackground(context.getResources().getDrawable(R.drawable.ad_interstitial_phone_potrait));
                Log.i("JOLTA Ad Size", "INTERSTITIAL Loaded.");
                ad_type = "INTERSTITIAL";
                mImage.setMaxWidth(320);
                mImage.setMaxHeight(480);
                break;
        }
    }

    public void init() {
        mInflater.inflate(R.layout.ad_layout, this, true);
        mImage = (ImageView) findViewById(R.id.ad_image);
        // Black remains the background for missing or unknown size codes; SelectAdLayout replaces
        // it for each known code.
        mImage.setBackgroundColor(Color.BLACK);
        closeBtn = (ImageView) findViewById(R.id.closeAd);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        SelectAdLayout();
    }

    /**
     * Every call makes a new builder, and with it a new download and rotation over the same views;
     * the returned builder is the only handle for pauseAd, destroyAd and the listeners.
     */
    public JoltaAdBuilder BuildAds() {
        Resources m_res = new Resources();
        m_res.setAd_image(mImage);
        m_res.setClose_button(closeBtn);
        m_res.setMain_layout(main_layout);

        Params m_pram = new Params();
        m_pram.setAd_type(ad_type);
        m_pram.setAd_id(jolta_ad_id);

        JoltaAdBuilder j_builder = new JoltaAdBuilder(context, m_res, m_pram);
        return j_builder;
    }
}
