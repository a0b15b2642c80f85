package com.eltefen.englishurdu.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bookmarked words from DictionaryDatabase and shows one native ad in the placeholder.
 */
public class BookmarkActivity extends android.support.v7.app.m implements BookmarkAdapter.BookmarkListener {

    private com.google.android.gms.ads.formats.j nativeAd;

    @Override
    public void onItemClick(int position) {
        // Only DictionaryWord entries open MeaningActivity; any other item type is ignored on
        // click.
        Object item = items.get(position);
        if (item instanceof DictionaryWord){
            Intent intent = new Intent(BookmarkActivity.this, MeaningActivity.class);
            // Sent as a Serializable extra under "word"; the receiving activity must read that
            // same key.
            intent.putExtra("word", (DictionaryWord) item);
            startActivity(intent);
        }
    }

    private class BookmarkAdListener extends com.google.android.gms.ads.b_2 {
        /**
         * errorCode is ignored; the ad container is left as it was, with no retry.
         */
        @Override
        public void a(int errorCode) {
        }
    }

    // Shows the loaded native ad in the ad placeholder.
    private class BookmarkNativeAdListener implements com.google.android.gms.ads.formats.j.a_2 {
        @Override
        public void a(com.google.android.gms.ads.formats.j nativeAd) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.ad_unified, null);
            populateAdView(nativeAd, adView);
            // Clear first so a newly loaded ad replaces the previous one rather than adding a
            // second.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    private class BookmarkVideoCallback extends com.google.android.gms.ads.m.a_2 {
        @Override
        public void a() {
            super.a();
        }
    }

    Toolbar toolbar;
    RecyclerView recyclerView;
    BookmarkAdapter adapter;
    android.support.v7.app.a_2 actionBar;
    FrameLayout adContainer;

    /**
     * Filled by loadBookmarks before setupAdapter hands this list to the adapter.
     */
    private List<Object> items = new ArrayList<>();

    private void populateAdView(com.google.android.gms.ads.formats.j nativeAd, UnifiedNativeAdView adView) {
        // Kept so onDestroy can call a() on it; a newer ad overwrites the reference.
        this.nativeAd = nativeAd;

        // Set ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // Hide optional assets that the ad does not provide.
        if (nativeAd.c() == null) {
            // INVISIBLE keeps the body's space in the layout, unlike the icon below, which uses
            // GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }


        if (nativeAd.f() == null) {
            // GONE collapses the icon's space, so the remaining assets shift to fill it.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        com.google.android.gms.ads.m vc = nativeAd.k();

        // Listen for video events when the ad has video content.
        if (vc.a()) {
            vc.a(new BookmarkVideoCallback());
        }
    }

    private void loadBookmarks() {
        List<DictionaryWord> bookMarks = DictionaryDatabase.getInstance(this).getBookmarks(this);
        // addAll appends, so calling this again without clearing items would duplicate every
        // bookmark.
        items.addAll(bookMarks);
    }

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
        com.google.android.gms.ads.c_2.a_2 builder = new com.google.android.gms.ads.c_2.a_2(this, "ca-app-pub-0000000000000000/0000000000");

        builder.a(new BookmarkNativeAdListener());

        // Set ad options
        com.google.android.gms.ads.n videoOptions = new com.google.android.gms.ads.n.a_2()
                .a();

        com.google.android.gms.ads.formats.c_2 adOptions = new com.google.android.gms.ads.formats.c_2.a_2()
                .a(videoOptions)
                .a();

        builder.a(adOptions);

        com.google.android.gms.ads.c_2 adLoader = builder.a(new BookmarkAdListener()).a();
        adLoader.a(new com.google.android.gms.ads.d_2.a_2().a());
    }

    private void setupAdapter(){
        adapter = new BookmarkAdapter(this, items);
        adapter.setBookmarkListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar(){
        a(toolbar);
        actionBar = p();
        if (actionBar != null) {
            actionBar.e(true);
            actionBar.f(true);
            actionBar.d(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v7.app.o.a(true);
        setContentView(R.layout.activity_book_mark);
        // initViews must run first because setupAdapter uses the recyclerView it assigns.
        initViews();
        // Bookmarks are loaded before setupAdapter so the adapter receives a filled list.
        loadBookmarks();
        setupAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The event still goes on to super after finish().
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // nativeAd stays null if no ad loaded before the activity is destroyed.
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
