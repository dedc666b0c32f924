/*
 * Dismisses the delete-all confirmation dialog without changing any data. The notifications
 * fragment wires it to that dialog's "No" button.
 */
package com.telmetor.firebase;

import android.content.DialogInterface;

/**
 * Calling cancel() runs the dialog's cancel listener, if one is set, and then dismisses the
 * dialog.
 */
class CancelDeleteAllListener
        implements DialogInterface.OnClickListener {
    //*********************************************
    final NotificationsFragment owner;




    //*********************************************
    CancelDeleteAllListener(NotificationsFragment f) {
        owner = f;

    }//constructor






    //********************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Cancel the delete all dialog
        dialog.cancel();
    }//onClick


}//CancelDeleteAllListener
