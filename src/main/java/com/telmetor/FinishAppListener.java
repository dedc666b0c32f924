/*
 * Dialog button handler that finishes the Main activity it was given; the real-device-only error
 * dialog uses it.
 */
package com.telmetor;

import android.content.DialogInterface;

class FinishAppListener implements DialogInterface.OnClickListener {

    final Main main;

    FinishAppListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.main.finish();
    }
}
