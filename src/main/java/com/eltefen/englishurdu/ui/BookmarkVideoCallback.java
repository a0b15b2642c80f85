package com.eltefen.englishurdu.ui;

import com.google.android.gms.ads.VideoController;

/**
 * Adds nothing to the base callbacks; onVideoEnd() only defers to super.
 */
class BookmarkVideoCallback extends VideoController.VideoLifecycleCallbacks {
    final BookmarkActivity bookmarkActivity;
    BookmarkVideoCallback(BookmarkActivity bookmarkActivity) {
        this.bookmarkActivity = bookmarkActivity;
    }
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
