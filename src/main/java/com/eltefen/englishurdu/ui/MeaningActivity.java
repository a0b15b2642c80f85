/*
 * Shows one DictionaryWord passed in the launching intent, styled with the user's text size and
 * colour and an Urdu typeface, with buttons to speak, bookmark or close. onCreate reads the word,
 * binds views, starts a Google native ad load, and asks the TTS engine to check its voice data.
 * Only a passing check result in onActivityResult creates the TextToSpeech instance that speak()
 * and onInit use. When a network is present, it also shows a house ad whose name, text and image
 * URLs come from the native_ad preferences. The TTS engine is shut down in onDestroy.
 */
package com.eltefen.englishurdu.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eltefen.englishurdu.ColorMapper;
import com.eltefen.englishurdu.R;
import com.eltefen.englishurdu.model.DictionaryWord;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Locale;

public class MeaningActivity extends Activity implements TextToSpeech.OnInitListener {
    TextView wordView;
    TextView meaningView;
    AppCompatImageView speakButton;
    AppCompatImageView bookmarkButton;
    AppCompatImageView closeButton;
    FrameLayout adContainer;
    private static String TAG = MeaningActivity.class.getSimpleName();
    /**
     * Stays null until onActivityResult receives a passing voice-data check; speak() treats null
     * as TTS being unavailable.
     */
    private TextToSpeech tts;
    DictionaryWord currentWord;
    private SharedPreferences preferences;
    Intent intent;
    View nativeAdView;
    ImageView appIcon;
    ImageView appFeatured;
    TextView appName;
    TextView appDetails;
    SharedPreferences adPreferences;
    /**
     * House-ad fields read from the native_ad preferences; each is "0" when its key was never
     * written.
     */
    String adName;
    String adDetails;
    String adIconUrl;
    String adFeaturedUrl;
    String adUrl;
    private Button installButton;
    /**
     * Request code used both to launch the voice-data check and to match its result in
     * onActivityResult.
     */
    private int requestCode = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.meaning_layout);
        nativeAdView = findViewById(R.id.native_ad);
        appIcon = findViewById(R.id.appicon);
        appFeatured = findViewById(R.id.appfeatured);
        appName = findViewById(R.id.appname);
        appDetails = findViewById(R.id.appdetails);
        installButton = findViewById(R.id.appinstall);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // activeNetwork is null when there is no default network, which skips the whole house-ad
        // block below.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // loadWordFromIntent also sets preferences, which initViews reads for text size and
        // colour, so this order must hold; showWord then needs both currentWord and the bound text
        // views.
        loadWordFromIntent();
        initViews();
        showWord();
        speakButton.setOnClickListener(new SpeakClickListener(this));
        bookmarkButton.setOnClickListener(new MeaningBookmarkListener(this));
        closeButton.setOnClickListener(new MeaningCloseListener(this));
        Intent checkTTSIntent = new Intent();
        checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The check is launched only if some activity can handle it, so on a device without a TTS
        // engine tts stays null.
        if (getPackageManager().queryIntentActivities(checkTTSIntent, 0).size() != 0) {
            startActivityForResult(checkTTSIntent, requestCode);
        }
        if (activeNetwork!=null) {

            adPreferences = getSharedPreferences("native_ad", MODE_PRIVATE);
            adIconUrl = adPreferences.getString("ad_icon", "0");
            adFeaturedUrl = adPreferences.getString("ad_featured", "0");
            adName = adPreferences.getString("ad_name", "0");
            adDetails = adPreferences.getString("ad_details", "0");
            adUrl = adPreferences.getString("ad_url", "0");
            // Defaults to true when never written, so a stored ad counts as not yet shown until
            // the block below writes false.
            boolean adShowed = adPreferences.getBoolean("AD_SHOWED", true);

            Log.e("appurl", adUrl);

            // An icon URL of "0" means no house ad has been stored, so the ad view is removed from
            // the layout.
            if (adIconUrl.equals("0")) {
                nativeAdView.setVisibility(View.GONE);
            } else {
                // Text and images are filled whenever an ad is stored; visibility is set here only
                // on the first connected showing, and otherwise keeps its layout value.
                appName.setText(adName);
                appDetails.setText(adDetails);
                // Glide fetches both images in the background and sets them on the views when they
                // arrive.
                Glide.with(this).load(adIconUrl).into(appIcon);
                Glide.with(this).load(adFeaturedUrl).into(appFeatured);
                // The house ad is shown only once
                if (activeNetwork.isConnected() && adShowed) {
                    nativeAdView.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor adEditor = adPreferences.edit();
                    adEditor.putBoolean("AD_SHOWED", false);
                    adEditor.apply();
                }
            }
        }
        // The click listener is attached whether the house ad is shown, hidden or gone.
        nativeAdView.setOnClickListener(new MeaningNativeAdClickListener(this));

    }

    /**
     * Assigns the inflated child views to the ad view's asset slots and fills headline, body, call
     * to action and icon. A missing body or call to action becomes INVISIBLE, which keeps its
     * space, while a missing icon becomes GONE, which collapses it.
     */
    final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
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
        // The ad is registered with the view only after every asset view has been assigned and
        // filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();
        // Video lifecycle callbacks are only attached when vc.hasVideoContent() returns true.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new MeaningAdListener(this));
        }
    }

    /**
     * Also sets preferences. currentWord stays null when the intent has no word extra.
     */
    private void loadWordFromIntent() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        intent = getIntent();
        if (intent != null&&intent.hasExtra("word"))
            currentWord = (DictionaryWord) intent.getExtras().get("word");
    }

    /**
     * QUEUE_FLUSH drops any utterance still playing. From Lollipop on, the four-argument speak
     * overload is used, and the older three-argument one below that. With no engine, it shows a
     * toast and offers the TTS data installer if an activity can handle it.
     */
    void speak(String word) {
        try {
            if (tts != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
                } else tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                Toast.makeText(this, "Sorry!Text To Speech failed...", Toast.LENGTH_SHORT).show();
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                if (getPackageManager().queryIntentActivities(installTTSIntent, 0).size() != 0)
                    startActivity(installTTSIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Oops! The function is not supported in your device.", Toast.LENGTH_SHORT).show();
            Log.e(TAG, e.getLocalizedMessage() + "");
        }
    }

    private void initViews() {
        adContainer = findViewById(R.id.fl_adplaceholder);
        wordView = findViewById(R.id.txtWord);
        meaningView = findViewById(R.id.txtMeaning);
        speakButton = findViewById(R.id.imgSpeak);
        bookmarkButton = findViewById(R.id.imgBookmark);
        closeButton = findViewById(R.id.close);
        // Fall back to a rendered bitmap when the drawable resource cannot be set directly
        try {
            bookmarkButton.setImageResource(R.drawable.img_bmark_selector);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            try {
                bookmarkButton.setImageBitmap(getBitmapFromResource(R.drawable.ic_bookmarkk));
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
        try {
            closeButton.setImageResource(R.drawable.ic_arrow_backk);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            try {
                closeButton.setImageBitmap(getBitmapFromResource(R.drawable.ic_arrow_backk));
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
        try {
            speakButton.setImageResource(R.drawable.img_voiceover_selector);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            try {
                speakButton.setImageBitmap(getBitmapFromResource(R.drawable.ic_voiceover));
            } catch (Exception e1) {
                Log.e(TAG, e1.getMessage());
            }
        }
        // Text size is stored as a string preference with default "25" and parsed to an int, so a
        // non-numeric value throws NumberFormatException; setTextSize applies it in sp.
        int textSize = Integer.parseInt(preferences.getString(getString(R.string.key_text_size), "25"));
        int textColor = ColorMapper.toColorInt(preferences.getString(getString(R.string.key_text_color), "#ffffff"));
        // Reuses MainActivity's cached Urdu typeface when it is set; otherwise loads it from the
        // assets folder.
        Typeface typefaceUrdu = MainActivity.urduTypeface;
        if (typefaceUrdu == null) {
            typefaceUrdu = Typeface.createFromAsset(getAssets(), "Font/NafeesWebNaskh.ttf");
        }
        meaningView.setTypeface(typefaceUrdu);
        meaningView.setTextSize(textSize);
        meaningView.setTextColor(textColor);
        wordView.setTextSize(textSize);
        wordView.setTextColor(textColor);

        loadAds();

    }

    private void loadAds() {
        // Builds a loader that requests one unified native ad with default video options; a loaded
        // ad goes to NativeAdLoadedListener and load events go to MeaningBannerAdListener.
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_AD_UNIT_ID");
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new MeaningBannerAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    private void showWord() {
        wordView.setText(currentWord.getMeaning());
        meaningView.setText(currentWord.getWord());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than CHECK_VOICE_DATA_PASS leaves tts null.
        if (requestCode == this.requestCode && resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            // The engine binds in the background and calls onInit on this activity when it is
            // ready or has failed.
            tts = new TextToSpeech(getApplicationContext(), this);
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine; tts is still null if the voice check never passed.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int initStatus) {
        // UK English is set only when isLanguageAvailable reports it available (LANG_AVAILABLE, 0,
        // or a closer match above it).
        if (initStatus == TextToSpeech.SUCCESS) {
            if (tts.isLanguageAvailable(Locale.UK) >= 0)
                tts.setLanguage(Locale.UK);
        } else if (initStatus == TextToSpeech.ERROR) {
            Toast.makeText(this, "Sorry! Word Speech failed...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap, or renders a vector drawable onto a new ARGB_8888
     * bitmap at its intrinsic size. Any other type, or any failure, returns null, because the
     * IllegalArgumentException thrown below is caught by the same handler.
     */
    private Bitmap getBitmapFromResource(int drawableRes) {
        Drawable drawable;
        try {
            drawable = AppCompatResources.getDrawable(this, drawableRes);
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
                // For example, a 24x24 vector gives a 24x24 bitmap, and the bounds 0,0,24,24 make
                // it draw over the whole canvas.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                return bitmap;
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return null;
    }
}
