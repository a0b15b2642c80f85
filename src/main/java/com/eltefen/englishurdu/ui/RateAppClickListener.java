/*
 * Opens this app's store page for rating, trying the market: scheme first and a web details URL
 * second, then dismisses the dialog whatever the outcome.
 */
package com.eltefen.englishurdu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Dialog dialog;
    RateAppClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + mainActivity.getPackageName()));
            mainActivity.startActivity(intent);
        } catch (Exception ignored) {
            // Reached when startActivity throws because no app handles market: links; if the web
            // fallback also fails, a toast says so.
            try {
                Uri uri = Uri.parse(
                        "https://market.android.com/details?id=" + mainActivity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mainActivity.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(mainActivity, "No Application Found to open link", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both attempts, so the dialog closes even when neither link opened.
        dialog.dismiss();
    }
}
