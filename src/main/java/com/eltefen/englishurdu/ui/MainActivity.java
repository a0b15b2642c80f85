/*
 * Runs the dictionary's main screen: a search box whose results fill a RecyclerView list, a
 * recent-words toggle, voice search, settings and bookmark buttons, and native, interstitial and
 * rating-dialog prompts. onCreate wires things in a fixed order: setupAdapter builds the shared
 * words list and adapter, bindViews finds the views and attaches that adapter, then loadDictionary
 * either enables search or starts LoadDataTask to prepare the database and re-enable search when
 * it finishes. The words list is what the adapter displays and what onItemClick indexes into, so
 * search and the recent toggle refill it before notifying the adapter. Request codes 10, 11 and 12
 * tie voice search, settings and the meaning screen to onActivityResult.
 */
package com.eltefen.englishurdu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.database.DictionaryDatabase;
import com.eltefen.englishurdu.model.DictionaryWord;
import com.eltefen.englishurdu.task.RecentWordTask;
import com.eltefen.englishurdu.ui.adapter.DictionaryAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.notifications.firebase.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as its own click listener for the toolbar icons and as the adapter's row listener, so
 * toolbar taps land in onClick and row taps land in onItemClick and onItemLongClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, DictionaryAdapter.DictionaryListener {

    static final String TAG = "MainActivity";
    /**
     * Static and public so other screens can reuse the Urdu font once setupAdapter has loaded it
     * from assets; it stays null until then.
     */
    public static Typeface urduTypeface;
    String[] appUrls;
    Boolean isFirstTime;
    EditText searchBox;
    ImageView bookmarkButton;
    ImageView recentButton;
    ImageView settingsButton;
    ProgressBar progressBar;
    TextView waitText;
    RecyclerView wordList;
    FrameLayout adPlaceholder;
    /**
     * Counts word taps since this activity was created and decides when onItemClick tries the
     * interstitial ad.
     */
    int searchCount = 0;
    LinearLayout bannerSection;
    DictionaryAdapter wordAdapter;
    List<DictionaryWord> words;
    AlertDialog firstTimeDialog;
    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    /**
     * True between onResume and onPause, so it tells whether the screen is in the foreground.
     */
    boolean resumed;
    /**
     * Index in words of the most recently tapped row, set before the ad or meaning screen is
     * chosen.
     */
    int lastPosition = 0;
    /**
     * Tracks only which icon the recent button shows, flipping on every tap.
     */
    boolean recentToggled = false;
    /**
     * Tracks whether the list currently holds recent words; the next recent tap clears the list
     * instead of loading it again.
     */
    boolean recentShown = false;
    /**
     * Index from 0 to 3 picked at random in showRatingDialog; it selects both the dialog image
     * from ratingImages and the store page opened by openRatingLink.
     */
    private int ratingChoice;
    int[] ratingImages = {R.drawable.image_d, R.drawable.image_c, R.drawable.image_d, R.drawable.image_c};
    /**
     * Kept so onDestroy can destroy the last native ad shown in the placeholder.
     */
    private UnifiedNativeAd nativeAd;

    public MainActivity() {
        resumed = false;
    }

    /**
     * Launches the system speech recognizer with request code 10; onActivityResult turns a
     * successful result into the choice dialog from showVoiceResults.
     */
    final void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_your_word));
        startActivityForResult(intent, 10);
    }

    /**
     * Maps the ad's headline, body, call-to-action and icon views from the custom layout, fills
     * them from the ad, then registers the ad with setNativeAd. The asset views must be assigned
     * before setNativeAd so the SDK knows which views to track for clicks.
     */
    void populateAdView(UnifiedNativeAd nativeAd,
                                UnifiedNativeAdView adView) {
        // Storing the ad here means a newer ad replaces the reference that onDestroy will later
        // destroy.
        this.nativeAd = nativeAd;

        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // The remaining assets may be missing, so check before displaying them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body text.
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
            // A missing icon uses GONE, unlike body and button, so the icon's space collapses.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        // The lifecycle callback is attached only for ads that carry video; for image-only ads
        // nothing is set.
        if (vc.hasVideoContent()) {

            // Listen for video lifecycle events of the ad.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Requests one native ad and, once it loads, inflates the custom ad layout, fills it through
     * populateAdView and puts it in adPlaceholder. It is called from bindViews after adPlaceholder
     * has been looked up.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // If the placeholder view is absent from this layout, the loaded ad is destroyed
                // at once, since there is nowhere to show it.
                if (adPlaceholder != null) {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                            .inflate(R.layout.custom_ad_view, null);
                    populateAdView(ad, adView);
                    // Clearing first keeps only one ad view inside the placeholder.
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                } else {
                    ad.destroy();
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        // A failed load is only logged, so the placeholder keeps whatever it held before.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "ad Failed to load");
            }

        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the recognizer's candidate phrases in a title-less, cancelable list dialog;
     * SuggestionClickListener receives the same list and the dialog so it can act on the chosen
     * phrase.
     */
    private void showVoiceResults(ArrayList<String> matches) {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(R.string.choose_single_item);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_google_speak_dialoge_layout);
        ListView itemList = dialog.findViewById(R.id.listView);
        ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, matches);
        itemList.setAdapter(itemAdapter);
        itemList.setOnItemClickListener(new SuggestionClickListener(this, matches, dialog));
        dialog.show();
    }

    /**
     * Rasterizes a drawable resource into a Bitmap. A BitmapDrawable returns its own bitmap; a
     * vector is drawn onto a new ARGB_8888 bitmap of its intrinsic size, so a 24 by 24 vector
     * yields a 24 by 24 bitmap. Any other type, or any error, is logged and yields null.
     */
    private Bitmap drawableToBitmap(int id) {
        try {
            Drawable drawable = AppCompatResources.getDrawable(this, id);
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            }

            if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must match the canvas, or the vector would draw at zero size and leave
                // the bitmap blank.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Gates the search box on database readiness: when the data is not ready, search is disabled
     * and a progress message is shown until LoadDataTask completes.
     */
    private void loadDictionary() {
        DictionaryDatabase dictionaryDatabase = DictionaryDatabase.getInstance(this);

        if (!dictionaryDatabase.isDatabaseReady(this)) {
            searchBox.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            waitText.setVisibility(View.VISIBLE);
            new LoadDataTask(dictionaryDatabase).execute();
        } else {
            searchBox.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            waitText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a database search for the typed text and replaces the list contents in place. Empty
     * text leaves the previous results untouched. Text such as "  Apple " is trimmed and
     * lowercased to "apple" first.
     */
    final void searchWord() {
        try {
            String proposedWord = searchBox.getText().toString();

            if (!proposedWord.isEmpty()) {
                proposedWord = proposedWord.trim().toLowerCase();
                // Clearing and refilling the same list object keeps the adapter and onItemClick
                // looking at the same entries.
                words.clear();
                words.addAll(
                        DictionaryDatabase.getInstance(this).searchWords(this, proposedWord)
                );

                // Search results always display in normal mode, even if the recent view left
                // bookmark mode on.
                wordAdapter.setBookmarkMode(false);
                wordAdapter.setItems(words);
                wordAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Must run before bindViews, which attaches wordAdapter to the RecyclerView; the adapter
     * starts on an empty list.
     */
    private void setupAdapter() {

        words = new ArrayList<>();
        wordAdapter = new DictionaryAdapter(this, words);
        wordAdapter.setListener(this);

        appUrls = getResources().getStringArray(R.array.AppsURL);

        // setup interstitial ad
        loadInterstitialAd();

        urduTypeface = Typeface.createFromAsset(getAssets(), "Font/NafeesWebNaskh.ttf");
    }

    /**
     * Looks up the views and sets the toolbar icons. Each icon first tries its selector resource;
     * if that throws, it falls back to a plain icon rasterized by drawableToBitmap.
     */
    private void bindViews() {
        bannerSection = findViewById(R.id.bannerSection);

        bookmarkButton = findViewById(R.id.imgBookmark);
        searchBox = findViewById(R.id.mainEdtxtKeyword);
        settingsButton = findViewById(R.id.imgSetting);
        recentButton = findViewById(R.id.imgRecent);

        try {
            recentButton.setImageResource(R.drawable.img_recent_selector);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

            try {
                recentButton.setImageBitmap(drawableToBitmap(R.drawable.ic_historyy));
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        try {
            settingsButton.setImageResource(R.drawable.img_setting_selector);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            try {
                settingsButton.setImageBitmap(drawableToBitmap(R.drawable.ic_settingss));
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        try {
            bookmarkButton.setImageResource(R.drawable.img_bmark_selector);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            try {
                bookmarkButton.setImageBitmap(drawableToBitmap(R.drawable.ic_bookmarkk));
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        progressBar = findViewById(R.id.progressBar);
        waitText = findViewById(R.id.txtProgressWait);

        wordList = findViewById(R.id.rvDictionaryGeneral);
        adPlaceholder = findViewById(R.id.main_adplaceholder);
        wordList.setLayoutManager(new LinearLayoutManager(this));
        // Lets the RecyclerView skip re-measuring itself when items change.
        wordList.setHasFixedSize(true); // item changes don't change the list's size

        wordList.setAdapter(wordAdapter);

        loadNativeAd();
    }

    /**
     * Creates and starts loading the interstitial ad; WordOpenAdListener receives this activity so
     * it can respond to the ad's events.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Ad_Unit_Interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new WordOpenAdListener(this));
    }

    /**
     * Saves the tapped word as recent, hides the keyboard and opens the meaning screen, sometimes
     * showing the interstitial instead. With searchCount after the increment, taps 1, 3, 6, 9 and
     * so on try the ad, while taps 2, 4, 5 and 7 open the meaning screen directly.
     */
    @Override
    public void onItemClick(int pos) {
        // Taps on a row that is gone are ignored.
        if (pos != RecyclerView.NO_POSITION) {
            try {

                lastPosition = pos;

                //save the recent word
                RecentWordTask recentWordTask = new RecentWordTask(getApplicationContext(), words.get(pos));
                // THREAD_POOL_EXECUTOR lets the recent-word save run in parallel instead of
                // queueing behind other AsyncTasks on the default serial executor.
                recentWordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                hideKeyboard(searchBox);

                searchCount++;
                Intent meaningIntent;

                // When the ad is not loaded yet, the meaning screen opens as normal, so the tap is
                // never lost.
                if (searchCount == 1 || (searchCount % 3 == 0)) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        meaningIntent = new Intent(this, MeaningActivity.class);
                        meaningIntent.putExtra("word", words.get(pos));
                        // Request code 12 has no branch in onActivityResult, so the result from
                        // the meaning screen is ignored.
                        startActivityForResult(meaningIntent, 12);
                    }
                } else {
                    meaningIntent = new Intent(this, MeaningActivity.class);
                    meaningIntent.putExtra("word", words.get(pos));
                    startActivityForResult(meaningIntent, 12);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onItemLongClick(int pos) {
        if (pos != RecyclerView.NO_POSITION) {
            try {
                hideKeyboard(searchBox);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Opens a store page in an external app: one specific developer name, compared without case,
     * selects a store search, and any other value selects a single app page. If no app can handle
     * the first link, a web link is tried, and if that also fails a toast is shown.
     */
    public void openDeveloperLink(String str) {
        int urlId = str.equalsIgnoreCase("joltatech") ? 1 : 0;
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            if (urlId == 1) {
                rateIntent.setData(Uri.parse("market://search?q=example+developer"));
            } else {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.apptwo"));
            }
            startActivity(rateIntent);
        } catch (Exception anfe) {
            //Could not open the first link, so try the web link
            String url;
            Intent openUrl;
            try {
                if (urlId == 1) {
                    url = "https://market.android.com/search?q=example+developer";
                    openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                } else {
                    url = "https://play.google.com/store/apps/details?id=com.example.apptwo";
                    openUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                startActivity(openUrl);
            } catch (Exception e) {
                Toast.makeText(this, "No Application Found to open link", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works from any view in this window, since only its window token is needed to close the soft
     * keyboard.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Code 10 with RESULT_OK passes the recognizer's phrases to showVoiceResults; code 11 with
     * RESULT_OK redraws the list so changes made in settings appear. Other codes and cancelled
     * results fall through to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            final ArrayList<String> matches = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            showVoiceResults(matches);
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            if (wordAdapter != null) {
                wordAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back never closes the screen directly; it always opens the rating dialog, whose buttons
     * decide what happens next.
     */
    @Override
    public void onBackPressed() {
        showRatingDialog();
    }

    /**
     * Handles the three toolbar icons by view id: bookmarks open a new screen, settings open with
     * request code 11, and recent toggles the list between recent words and empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBookmark:
                startActivity(new Intent(this, BookmarkActivity.class));
                break;

            case R.id.imgRecent:
                // The icon swap uses setImageResource, falling back to a rasterized bitmap if the
                // resource fails to load.
                if (!recentToggled) {
                    recentToggled = true;
                    try {
                        recentButton.setImageResource(R.drawable.ic_recent_pressed);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        recentButton.setImageBitmap(drawableToBitmap(R.drawable.ic_recent_pressed));
                    }

                } else {
                    recentToggled = false;
                    try {
                        recentButton.setImageResource(R.drawable.ic_historyy);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        recentButton.setImageBitmap(drawableToBitmap(R.drawable.ic_historyy));
                    }
                }

                // Clearing the search box makes sure typed text does not mix with the recent list.
                searchBox.setText("");

                if (!recentShown) {
                    recentShown = true;

                    hideKeyboard(searchBox);

                    // The field is replaced with the database's recent list, so later searches and
                    // row taps work on this new list object.
                    words = DictionaryDatabase
                            .getInstance(this)
                            .getRecent(this);

                    if (wordAdapter == null) {
                        wordAdapter = new DictionaryAdapter(this, words);
                        wordAdapter.setBookmarkMode(true);
                        wordList.setAdapter(wordAdapter);
                        // A newly built adapter already holds the recent list, so the method stops
                        // here and skips setItems.
                        break;
                    } else {
                        wordAdapter.setBookmarkMode(true);
                    }
                } else {
                    recentShown = false;
                    // A second tap empties the list and returns the adapter to normal mode,
                    // leaving a blank screen until the next search.
                    words.clear();
                    wordAdapter.setBookmarkMode(false);
                }

                wordAdapter.setItems(words);
                wordAdapter.notifyDataSetChanged();
                break;

            case R.id.imgSetting:
                startActivityForResult(new Intent(this, SettingsActivity.class), 11);
                break;
        }
    }

    /**
     * Order matters: vector support is enabled before the layout is inflated, the adapter exists
     * before bindViews attaches it, and the views exist before loadDictionary and the listeners
     * use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets selector resources that reference vector drawables inflate on older platform
        // versions, which the toolbar icons rely on.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.main);

        new NotificationHelper(getApplicationContext()).init();
        MobileAds.initialize(this, getResources().getString(R.string.app_ad_id));

        setupAdapter();
        bindViews();

        loadDictionary();

        // show the disclaimer dialog
        prefs = getSharedPreferences("FIRST_TIME", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install shows the notice. The dialog cannot be
        // cancelled, which leaves the positive button as its only way out.
        isFirstTime = prefs.getBoolean("FIRST_TIME", true);

        if (isFirstTime) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("GDPR Compliant");
            builder.setMessage("This app using third party services/SDKs for ads and app crash reporting to make app more powerful for you. \nWe don't collect any personal data");
            builder.setPositiveButton("Ok Thanks", new ConfirmClickListener(this));
            firstTimeDialog = builder.create();
            firstTimeDialog.setCancelable(false);
            firstTimeDialog.setCanceledOnTouchOutside(false);
            firstTimeDialog.show();
        }

        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        // The touch listener receives the activity, presumably for the icon drawn inside the
        // search box.
        searchBox.setOnTouchListener(new SearchDrawableTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass call, so the flag is false for the entire time the screen
        // is paused.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
    }

    /**
     * Opens the page that matches the image shown in the rating dialog: choices 0 and 2 show
     * image_d and open the first app page, while 1 and 3 show image_c and open the second.
     */
    public void openRatingLink() {

        switch (ratingChoice) {
            case 0:
            case 2: {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.appone"));
                startActivity(rateIntent);
            }
            break;

            case 1:
            case 3: {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri
                        .parse("https://play.google.com/store/apps/details?id=com.example.apptwo"));
                startActivity(rateIntent);
            }
            break;

            case 4: {
                Uri uri = Uri.parse("https://www.facebook.com/ExamplePage");
                Intent launchWebIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchWebIntent);
            }
            break;
        }
    }

    /**
     * Builds the rating prompt in code: a random promo image, a "Yes" button, then a row with
     * "Rate it!" and "Exit". The random choice is stored in ratingChoice before any listener is
     * created, so the image and the link it leads to stay paired.
     */
    public void showRatingDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        if (dialog.getWindow() != null) {
            // The no-title feature must be requested before setContentView further down;
            // requesting it after content is set throws.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        final SharedPreferences.Editor editor = getSharedPreferences(
                "rating", Context.MODE_PRIVATE).edit();
        dialog.setTitle("Rate " + "Urdu Dictionary Free");

        dialog.setCancelable(true);
        LinearLayout rootLayout = new LinearLayout(MainActivity.this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(MainActivity.this);
        scrollView.setBackgroundColor(0xDD2054A4);

        TextView tv = new TextView(this);
        tv.setText("If you enjoy using \"" + "Urdu Dictionary Free" + "\", please take a moment to rate it. Thanks for your support!");
        tv.setWidth(400);
        tv.setTextSize(16);
        tv.setPadding(4, 0, 4, 10);

        ImageView adView = new ImageView(this);
        // nextInt(4) returns 0 to 3, which matches the four entries of ratingImages.
        ratingChoice = new Random().nextInt(4);
        adView.setImageResource(ratingImages[ratingChoice]);
        adView.setOnClickListener(new MainClickListener(this));
        rootLayout.addView(adView);
        Button rateNowButton = new Button(this);
        rateNowButton.setText("Yes");

        rateNowButton.setOnClickListener(new ItemChoiceClickListener(this, ratingChoice, dialog));
        rootLayout.addView(rateNowButton);

        LinearLayout bottomLayout = new LinearLayout(MainActivity.this);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

        Button rateButton = new Button(this);
        rateButton.setText("Rate it!");
        rateButton.setOnClickListener(new RateAppClickListener(this, dialog));
        // The same weighted params go on both bottom buttons, so they split the row equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        rateButton.setLayoutParams(layoutParams);
        bottomLayout.addView(rateButton);

        Button exitButton = new Button(this);
        exitButton.setText("Exit");
        exitButton.setOnClickListener(new DismissExitClickListener(this, dialog));

        exitButton.setLayoutParams(layoutParams);
        bottomLayout.addView(exitButton);

        rootLayout.addView(bottomLayout);
        scrollView.addView(rootLayout);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    /**
     * Prepares the dictionary database off the UI thread. onPostExecute then runs on the UI thread
     * and undoes the waiting state that loadDictionary set up.
     */
    class LoadDataTask extends AsyncTask<Void, Void, Void> {

        DictionaryDatabase dictionaryHelper;

        public LoadDataTask(DictionaryDatabase dictionaryHelper) {
            this.dictionaryHelper = dictionaryHelper;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Uses the application context so the long database setup does not hold a reference to
            // the activity through the helper.
            dictionaryHelper.initDatabases(getApplicationContext(), new DatabaseCopyListener(this));
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Reverses exactly what loadDictionary changed: it hides the progress bar and message
            // and re-enables the search box.
            progressBar.setVisibility(View.GONE);
            waitText.setVisibility(View.GONE);
            searchBox.setEnabled(true);
        }
    }
}
