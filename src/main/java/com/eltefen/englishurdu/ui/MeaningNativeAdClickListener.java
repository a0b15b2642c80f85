package com.eltefen.englishurdu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MeaningNativeAdClickListener implements View.OnClickListener {
    final MeaningActivity activity;

    MeaningNativeAdClickListener(MeaningActivity meaningActivity) {
        this.activity = meaningActivity;
    }

    @Override
    public void onClick(View v) {
        // Opens the stored house ad link; a toast shows when nothing can open it.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.adUrl)));
        } catch (Exception e) {
            Toast.makeText(activity, "No Application Found to open link", Toast.LENGTH_SHORT).show();
        }
    }
}
