/*
 * Button handler bound to one AlertDialog at construction; it dismisses that stored dialog rather
 * than the interface passed to onClick, and the about dialog's OK button uses it.
 */
package com.telmetor.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final AlertDialog dialog;

    DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
