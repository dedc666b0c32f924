/*
 * Dialog button handler that dismisses whichever dialog delivered the click; unlike cancel,
 * dismissing does not fire the dialog's cancel listener.
 */
package com.telmetor;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final Main mainActivity;

    DismissClickListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
