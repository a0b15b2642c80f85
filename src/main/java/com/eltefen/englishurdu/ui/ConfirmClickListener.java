/*
 * Button handler for MainActivity's firstTimeDialog: calls b.a.a.a_2.a with the application
 * context, logs, dismisses the dialog, then stores FIRST_TIME as false in the activity's prefs.
 */
package com.eltefen.englishurdu.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;
    ConfirmClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        b.a.a.a_2.a(mainActivity.getApplicationContext());
        Log.i(MainActivity.TAG, "onClick: Yes");
        mainActivity.firstTimeDialog.dismiss();
        SharedPreferences.Editor editor = mainActivity.prefs.edit();

    /*Save user preference for next app run*/
        editor.putBoolean("FIRST_TIME", false);
        // apply() writes in the background, so the click does not wait on disk.
        editor.apply();
    }
}
