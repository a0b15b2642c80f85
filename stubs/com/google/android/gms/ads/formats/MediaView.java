// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): a plain FrameLayout,
// so the ad layouts inflate.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
