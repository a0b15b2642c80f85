/*
 * Shows the bookmarked words in a list, with a native ad in a placeholder. onCreate sets the
 * layout, then initViews binds views, sets up the toolbar and starts the ad request. loadBookmarks
 * then fills the items list from DictionaryDatabase, and setupAdapter gives that list to
 * BookmarkAdapter. Tapping an entry opens MeaningActivity with the word as a Serializable extra.
 * The latest native ad is kept so onDestroy can release it.
 */
package com.eltefen.englishurdu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;
import com.eltefen.englishurdu.model.DictionaryWord;
import com.eltefen.englishurdu.ui.adapter.BookmarkAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's BookmarkListener in setupAdapter, so row taps come back to
 * onItemClick.
 */
public class BookmarkActivity extends AppCompatActivity implements BookmarkAdapter.BookmarkListener {

    /**
     * Stays null until an ad is populated; onDestroy checks for that.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    public void onItemClick(int position) {
        // The position is looked up in the items list given to the adapter, so it has to be a
        // valid index there. Because items is typed as Object, the instanceof check skips any
        // entry that is not a DictionaryWord.
        Object item = items.get(position);
        if (item instanceof DictionaryWord){
            Intent intent = new Intent(BookmarkActivity.this, MeaningActivity.class);
            intent.putExtra("word", (DictionaryWord) item);
            startActivity(intent);
        }
    }

    /**
     * Load failures are ignored, so the ad placeholder stays as laid out.
     */
    private class BookmarkAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    }

    // Shows the loaded native ad in the ad placeholder.
    private class BookmarkNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        /**
         * Runs after the request made in loadAds succeeds. adContainer is assigned in initViews
         * before loadAds is called, so it is already set when this runs.
         */
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);
            populateAdView(nativeAd, adView);
            // Removing old views first keeps only one ad in the container when several ads arrive.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    /**
     * Registered only for ads that carry video; at video end it just calls the base
     * implementation.
     */
    private class BookmarkVideoCallback extends VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
        }
    }

    /**
     * These are assigned in initViews, setupToolbar and setupAdapter during onCreate.
     */
    Toolbar toolbar;
    RecyclerView recyclerView;
    BookmarkAdapter adapter;
    ActionBar actionBar;
    FrameLayout adContainer;

    /**
     * loadBookmarks fills this list before it is handed to BookmarkAdapter, and onItemClick
     * resolves tapped positions against it.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * The casts below assume the ad_unified layout uses a TextView for the headline and body, a
     * Button for the call to action and an ImageView for the icon.
     */
    void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Kept so onDestroy can call destroy() on it; a newer ad overwrites the reference.
        this.nativeAd = nativeAd;

        // Set ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Hide optional assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            // A missing body or call to action becomes INVISIBLE and keeps its space, while a
            // missing icon below becomes GONE and gives its space up.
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
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // Listen for video events when the ad has video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new BookmarkVideoCallback());
        }
    }

    /**
     * Appends rather than replaces. It runs only once, from onCreate, after initViews and before
     * setupAdapter, so the adapter is created with the list already filled.
     */
    private void loadBookmarks() {
        List<DictionaryWord> bookMarks = DictionaryDatabase.getInstance(this).getBookmarks(this);
        items.addAll(bookMarks);
    }

    /**
     * loadAds is called last, after adContainer is bound, because the ad callback writes into that
     * container.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();

        recyclerView = findViewById(R.id.rvBookMark);
        adContainer = findViewById(R.id.main_adplaceholder);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        loadAds();
    }

    private void loadAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

        builder.forUnifiedNativeAd(new BookmarkNativeAdListener());

        // Set ad options
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        // The VideoOptions are built with the builder defaults and passed through unchanged.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Starts a single request: a loaded ad goes to BookmarkNativeAdListener and a failure goes
        // to BookmarkAdListener.
        builder.withAdListener(new BookmarkAdListener()).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Needs recyclerView from initViews to be set already.
     */
    private void setupAdapter(){
        adapter = new BookmarkAdapter(this, items);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up-button settings are applied only when a
        // bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before setContentView so it already applies when the layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_book_mark);
        initViews();
        loadBookmarks();
        setupAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no ad was ever populated, for example when the load failed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
