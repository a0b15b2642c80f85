/*
 * Ad-load listener tied to a BookmarkActivity. Its only override, onAdFailedToLoad, ignores the
 * error code and does nothing.
 */
package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.AdListener;

class BookmarkAdListener extends AdListener {
    final BookmarkActivity bookmarkActivity;

    BookmarkAdListener(BookmarkActivity bookmarkActivity) {
        this.bookmarkActivity = bookmarkActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
