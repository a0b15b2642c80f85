/*
 * Negative button of the reset dialog: its empty body means choosing no just closes the dialog and
 * leaves preferences unchanged.
 */
package com.eltefen.englishurdu.ui;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final ResetDialogListener owner;

    ResetCancelListener(ResetDialogListener resetDialogListener) {
        this.owner = resetDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
