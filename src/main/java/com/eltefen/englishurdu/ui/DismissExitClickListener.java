/*
 * Click handler that closes the given dialog and then finishes MainActivity, so one tap both
 * dismisses the prompt and leaves the screen.
 */
package com.eltefen.englishurdu.ui;

import android.app.Dialog;
import android.view.View;

class DismissExitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Dialog dialog;

    DismissExitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        mainActivity.finish();
    }
}
