package com.telmetor.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * BroadcastReceiver whose purpose is to 
 * update the view when a new push notification 
 * arrives while this fragment is open.
 */
class DetailReceiver
        extends BroadcastReceiver {
    //*************************************************************
    final NotificationDetailFragment owner;


    //*************************************************************
    DetailReceiver(NotificationDetailFragment nf) {
        // The receiver writes straight into this fragment's views.
        owner = nf;
    }//constructor






    //*************************************************************
    @Override
    public void onReceive(Context context, Intent intent) {
        // Always shows the newest push, even if the user opened an older notification.
        owner.titleView.setText(intent.getStringExtra("title"));
        owner.messageView.setText(intent.getStringExtra("message"));
        // Sets "now" instead of a time, since the broadcast carries only a raw timestamp.
        owner.timeView.setText("now");

    }//onReceive




}//DetailReceiver
