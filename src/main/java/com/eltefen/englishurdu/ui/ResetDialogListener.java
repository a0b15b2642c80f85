/*
 * Opens a yes/no confirmation dialog in SettingsActivity; both button listeners get this object so
 * they can reach the activity.
 */
package com.eltefen.englishurdu.ui;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.eltefen.englishurdu.R;

class ResetDialogListener implements View.OnClickListener {
    final SettingsActivity activity;

    ResetDialogListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder;
        // Theme_Material_Dialog_Alert exists only from Lollipop, API 21, so older devices get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this.activity);
        }
        // show builds and displays the dialog in one call; no reference is kept, so each click
        // opens a new dialog.
        builder.setTitle(R.string.reset_values)
                .setMessage(R.string.are_you_sure_want_to_reset)
                .setPositiveButton(android.R.string.yes, new ResetConfirmListener(this))
                .setNegativeButton(android.R.string.no, new ResetCancelListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
