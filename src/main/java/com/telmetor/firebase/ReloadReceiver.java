package com.telmetor.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the list from the database when "PUSH_NOTIFICATIONS_VIEW" is broadcast.
 */
class ReloadReceiver
        extends BroadcastReceiver {
    //****************************************************
    final NotificationsFragment owner;



    //****************************************************
    ReloadReceiver(NotificationsFragment nf) {
        // The fragment's list and adapter are read each time a broadcast arrives.
        owner = nf;
    }//constructor







    //****************************************************
    @Override
    public void onReceive(Context context, Intent intent) {
        //Reload notifications
        try {
            //Clear the list of current notifications.
            owner.items.clear();

            //Reload notifications.
            //This will pupulate the list with current
            //list of notifications from the database.
            owner.loadNotifications();

            //Refresh the adapter.
            owner.adapter.refresh();

        }// try
        catch (Exception ex) {
            //Print strack trace on the console.
            ex.printStackTrace();

        }//catch


    }//onReceive


}//ReloadReceiver
