/*
 * Settings screen that hosts a preference fragment for text size and colour under a toolbar with
 * an up button, plus a reset button and a native ad slot. onCreate binds the views and starts the
 * ad load, then adds the fragment. Leaving by back or by the up button first sets RESULT_OK with
 * an intent naming MainActivity. The nested fragment keeps the list summaries in step with the
 * stored values while it is resumed.
 */
package com.eltefen.englishurdu.ui;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltefen.englishurdu.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SettingsActivity extends AppCompatActivity {

    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected Bundle savedState;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView resetButton;
    Context context;
    FrameLayout adContainer;

    /**
     * Fills a native ad view the same way as the other ad screens. It maps child ids to the asset
     * slots, hides a missing body or call to action with INVISIBLE and a missing icon with GONE,
     * then registers the ad.
     */
    void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // Video callbacks are attached only when the ad carries video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new SettingsVideoCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);
        initBaseContext();
        initViews();
        savedState = savedInstanceState;
        fragmentManager = getFragmentManager();
        // After recreation the restored fragment manager already holds the fragment, so adding it
        // again would stack a duplicate.
        if (savedState == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, new SettingsFragment());
            // commitAllowingStateLoss does not throw if the state was already saved, though the
            // add may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        }

        resetButton.setOnClickListener(new ResetDialogListener(this));
    }

    private void initBaseContext() {
        context = getBaseContext();
    }

    private void initViews() {
        adContainer = findViewById(R.id.main_adplaceholder);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        resetButton = findViewById(R.id.txtReset);

        loadAds();

    }

    private void loadAds() {

        // Requests one unified native ad with default video options; AdPlaceholderLoader receives
        // a loaded ad and SettingsAdListener gets load events.
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_AD_UNIT_ID");
        builder.forUnifiedNativeAd(new AdPlaceholderLoader(this));

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new SettingsAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Only sets the result. Callers must finish afterwards, through super.onBackPressed or
     * finish(), for the caller to receive it.
     */
    final void returnResult() {
        Intent intent = new Intent(this, MainActivity.class);
        setResult(RESULT_OK, intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity.
        returnResult();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like back: set the result, then finish.
        if (item.getItemId() == android.R.id.home) {
            returnResult();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads R.xml.preference, sets both list summaries at creation, and listens for changes only
     * between onResume and onPause.
     */
    @TargetApi(11)
    public static class SettingsFragment extends PreferenceFragment implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        private SharedPreferences preferences;
        /**
         * colorNames and colorValues are parallel arrays: the display name at index i belongs to
         * the stored value at index i.
         */
        String[] colorNames;
        ListPreference textSizePref;
        ListPreference textColorPref;
        String[] colorValues;

        // Shows the display name of the stored colour value as the preference summary
        private void updateColorSummary() {

            String currentColor;

            // For example, a stored "#ffffff" is looked up in colorValues and the colorNames entry
            // at the same index becomes the summary; with no match, the summary is left unchanged.
            currentColor = preferences.getString(getString(R.string.key_text_color), "#ffffff");
            // Loops up to colorNames.length, so colorValues must be at least as long.
            for (int i = 0; i < colorNames.length; i++) {
                if (colorValues[i].equals(currentColor)) {
                    currentColor = colorNames[i];
                    textColorPref.setSummary(currentColor);
                    break;
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            colorNames = getResources().getStringArray(R.array.pref_text_color_entry);
            colorValues = getResources().getStringArray(R.array.pref_text_color_entry_value);

            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Preferences must be inflated before findPreference can return them below.
            addPreferencesFromResource(R.xml.preference);
            textSizePref = (ListPreference) findPreference(getString(R.string.key_text_size));
            textColorPref = (ListPreference) findPreference(getString(R.string.key_text_color));
            updateColorSummary();
            // The summary is the stored size string parsed and printed back, for example "30"
            // shows 30, with default 25.
            int textSize = Integer.parseInt(preferences.getString(getString(R.string.key_text_size), "25"));
            textSizePref.setSummary(String.valueOf(textSize));
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pairing unregister here with register in onResume means no callbacks arrive while
            // the fragment is paused.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // Reset's clear() reports a null key, which, like any other key, leaves summaries alone.
            if (key == null) return;
            // The case labels are literal key strings, so they match only if the key_text_size and
            // key_text_color resources hold these same texts.
            switch (key) {
                case "key_text_size":
                    int textSize = Integer.parseInt(preferences.getString(key, "25"));
                    findPreference(key).setSummary(String.valueOf(textSize));
                    break;
                case "key_text_color":
                    updateColorSummary();
                    break;
            }
        }
    }


}
