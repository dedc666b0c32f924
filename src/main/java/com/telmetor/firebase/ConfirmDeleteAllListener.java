/*
 * Handles the "Yes" answer of the delete-all dialog. It opens a fresh store, drops and recreates
 * the notifications table, empties the fragment's row list and redraws the adapter. Clearing that
 * list empties the adapter too, because the adapter was built on the same list object.
 */
package com.telmetor.firebase;

import android.content.DialogInterface;

import com.telmetor.common.ToastHelper;

class ConfirmDeleteAllListener
        implements DialogInterface.OnClickListener {
    //********************************************************
    final NotificationsFragment owner;





    //********************************************************
    ConfirmDeleteAllListener(NotificationsFragment f) {
        owner = f;

    }//constructor






    //********************************************************
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If any step throws, the remaining steps are skipped, so the list keeps its rows and the
        // exception's message is toasted instead.
        try {
            // The store goes into the fragment's field, so the fragment's onDestroy closes it
            // later.
            owner.database = new NotificationStore(owner.getActivity());
            owner.database.open();

            //Reset table
            owner.database.resetTable();
            
            //Clear the array list.
            owner.items.clear();
            
            //Refresh the adapter.
            owner.adapter.refresh();

            
            //Display message.
            ToastHelper.showToast(owner.getActivity(), "All notifications are successfully deleted");
        }//try 
        catch (Exception ex) {
            //Display message.
            ToastHelper.showToast(owner.getActivity(), ex.getMessage());
        }//catch

    }//onClick
    
    
}//ConfirmDeleteAllListener
