/*
 * Dismisses the single-notification delete prompt without changing any data. DeleteButtonListener
 * wires it to the "No" button of the prompt it builds for each row.
 */
package com.telmetor.firebase;

import android.content.DialogInterface;

class CancelDeleteListener
        implements DialogInterface.OnClickListener {
    //********************************************
    final DeleteButtonListener  owner;



    //********************************************
    CancelDeleteListener(DeleteButtonListener d) {
        owner = d;

    }//constructor





    //********************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Cancel the dialog
        dialog.cancel();

    }//onClick


}//CancelDeleteListener
