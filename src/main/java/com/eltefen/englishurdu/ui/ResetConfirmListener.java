/*
 * Confirms the settings reset: it clears every default shared preference, calls returnResult,
 * finishes SettingsActivity and toasts success.
 */
package com.eltefen.englishurdu.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.eltefen.englishurdu.R;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetDialogListener owner;

    ResetConfirmListener(ResetDialogListener resetDialogListener) {
        this.owner = resetDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later readers see the cleared values right away.
        PreferenceManager.getDefaultSharedPreferences(this.owner.activity).edit().clear().apply();
        this.owner.activity.returnResult();
        this.owner.activity.finish();
        Toast.makeText(this.owner.activity.context, R.string.sucess_reset, Toast.LENGTH_SHORT).show();
    }
}
