package com.telmetor.firebase;

import android.content.DialogInterface;

import com.telmetor.common.ToastHelper;

/**
 * Handles the "Yes" button of the single-delete dialog: deletes the row from the database and then
 * from the list.
 */
class ConfirmDeleteListener
        implements DialogInterface.OnClickListener {
    //*****************************************
    final Integer   position;
    final long      notificationId;
    final DeleteButtonListener  owner;




    //*****************************************************************
    ConfirmDeleteListener(DeleteButtonListener d, long Id, Integer pos) {
        // Reaches the adapter's open database, list and context through this chain.
        owner = d;
        notificationId = Id;
        position = pos;

    }//constructor




    //*****************************************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int rowsDeleted;

        try {

            //Delete row from the database.
            rowsDeleted = owner.owner.database.deleteById(notificationId);

            //Check if it succeeded.
            if (rowsDeleted > 0) {
                //Remove item from array list.
                owner.owner.removeItem(position);

                //Display message and do nothing.
                ToastHelper.showToast(owner.owner.context, "Notification successfully deleted");

            }//if
            else {
                //There is error ... Display message and
                //do nothing.
                ToastHelper.showToast(owner.owner.context, "Error! Please try again");
            }//else


        }// try
        catch (Exception ex) {
            //Print stack trace
            ex.printStackTrace();


        }//catch

    }//onClick


}//ConfirmDeleteListener
