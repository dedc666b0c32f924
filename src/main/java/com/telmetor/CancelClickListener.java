/*
 * Dialog button handler that cancels whichever dialog delivered the click, which also fires that
 * dialog's cancel listener before it closes.
 */
package com.telmetor;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final Main mainActivity;

    CancelClickListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
