/*
 * Drives the about screen, the promotion screen and the colour mapper under Robolectric. Each
 * click is checked by the intent it starts, not by any visible change. Started intents are popped
 * in order through getNextStartedActivity, so each click is followed by one read before the next
 * click. One test turns on activity checking to force the path that shows a toast instead of
 * opening a link.
 */
package com.eltefen.englishurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPromotionTest {

    @Test
    public void aboutShowsVersionAndOpensStoreAndMailLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Urdu Dictionary Free v:1.0.3", ((TextView) about.findViewById(R.id.TextName)).getText().toString());

        about.moreApps.performClick();
        assertEquals("market://search?q=ExampleDev", shadowOf(about).getNextStartedActivity().getDataString());
        about.rateThisApp.performClick();
        assertEquals("market://details?id=com.jt.UDictionary_full", shadowOf(about).getNextStartedActivity().getDataString());
        about.support.performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aboutLinksFallBackToToastWhenNothingOpensThem() {
        // With activity checking on, starting an intent that no installed activity handles throws,
        // and the click handler turns that into the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.rateThisApp.performClick();
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionImageOpensItsOwnListingAndCloseCloses() {
        ApplicationAds ads = Robolectric.buildActivity(ApplicationAds.class).setup().get();
        int[] images = {R.drawable.image_c, R.drawable.image_d};
        // The shown image is picked by appIndex: index 0 must show image_c and index 1 image_d.
        assertEquals(images[ads.appIndex], shadowOf(ads.appImage.getDrawable()).getCreatedFromResId());
        String[] listings = {"englishurdu.multimedia.dictionary", "urduenglish.multimedia.dictionary"};
        for (int i = 0; i < 2; i++) {
            // Setting appIndex directly before each click shows that the link follows the current
            // index, not the image chosen at start.
            ads.appIndex = i;
            ads.appImage.performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + listings[i],
                    shadowOf(ads).getNextStartedActivity().getDataString());
        }
        ads.closeButton.performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void colourMappingFallsBackToWhite() {
        assertEquals(Color.YELLOW, ColorMapper.toColorInt("#FFFF00"));
        // Matching is case-sensitive: the lowercase spelling of yellow and an unlisted code both
        // give white.
        assertEquals(Color.WHITE, ColorMapper.toColorInt("#ffff00"));
        assertEquals(Color.WHITE, ColorMapper.toColorInt("#123456"));
    }
}
