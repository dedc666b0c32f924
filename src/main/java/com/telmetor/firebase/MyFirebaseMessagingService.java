package com.telmetor.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telmetor.Main;
import com.telmetor.malayalamproverbs.R;

import java.util.Map;

/**
 * Receives pushes, saves each one to the local store, shows it as a system notification and
 * broadcasts "PUSH_NOTIFICATIONS_VIEW" so open screens can reload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String  title;
    String  message;
    /**
     * Nothing here assigns this field, so it stays empty and tapping a notification always opens
     * Main.
     */
    String  clickAction = "";
    Long  time = 0L;


    //Called when a message is received.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data;
        Bundle bundle;
        Intent notification;


        // A message may carry both a data payload and a notification payload; each is handled on
        // its own, so such a message is saved and shown twice.
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        //This data section of the message can contain one or more key value pairs.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            //Get the map of key-values in the message.
            data = remoteMessage.getData();
            
            //Intialise bundle to pass to BroadcastReceiver.
            bundle = new Bundle();


            //Look through all the pairs and get the ones you are interested in.
            title = data.get("title");
            // A key missing from the data map leaves this null, and the store's not-null columns
            // then reject the insert.
            message = data.get("message");
            time = remoteMessage.getSentTime();

            
            //Populate the bundle
            bundle.putString("title", title);
            bundle.putString("message", message);
            // The send time in milliseconds, which the store formats into a date string.
            bundle.putLong("time", time);

            //Prepare the broadcast intent.
            notification = new Intent("PUSH_NOTIFICATIONS_VIEW");
            notification.putExtras(bundle);

            
            
            //Show the notification, then broadcast it to the app so that
            //any open notifications screen gets updated.
            showNotification(remoteMessage);
            
            // Sent only inside this process; fragments registered for "PUSH_NOTIFICATIONS_VIEW"
            // reload or update when it arrives.
            LocalBroadcastManager.getInstance(this).sendBroadcast(notification);


        }


        //Handle the notification payload, if any.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // The notification payload's title and body overwrite any values the data payload set
            // above.
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
            time = remoteMessage.getSentTime();

            //Prepare the broadcast intent.
            notification = new Intent("PUSH_NOTIFICATIONS_VIEW");
            
            notification.putExtra("title", title);
            notification.putExtra("message", message);
            notification.putExtra("time", time);
            notification.putExtra("click_action", clickAction);
            
            
            //Show the notification, then broadcast it to the app in case 
            //it is already running.
            showNotification(remoteMessage);

            LocalBroadcastManager.getInstance(this).sendBroadcast(notification);
            
            
        }

    }//onMessageReceived



    /*
     * Saves a notification to the SQLite database.
     */
    private void saveNotification(String title, String message, Long time)
    {
        // The store is opened and closed around every single insert; an exception is printed and
        // the notification is still shown.
        try
        {
            NotificationStore ns = new NotificationStore(this);
            
            //Open the database.
            ns.open();

            
            //Insert notification
            ns.insert(title, message, time);
                
            //Close the database.
            ns.close();
                
        }//try
        catch (Exception ex)
        {
            ex.printStackTrace();
            
        }//catch
        

    }//saveNotification



    
    
    /*
    *   Saves the notification and displays it.
    */
    private void showNotification(RemoteMessage remoteMessage)
    {
        // Reads the title, message and time fields set by the caller, so they must be assigned
        // before this runs.
        NotificationCompat.Builder notificationBuilder;
        Intent  intent;
        Bundle  bundle;
        PendingIntent   pendingIntent;
        int     notificationID;
        Uri     notificationSound;
        NotificationManager manager;

        
        //Decide what to open when the notification is tapped.
        if (!clickAction.equals(""))
        {
            //Use click_action as the intent action.
            intent = new Intent(clickAction);

        }//if
        else
        {
            //No 'click_action' specified, so open the main activity.
            intent = new Intent(this, Main.class);

        }//else
        
        
        
        //Save notification first.
        saveNotification(title, message, remoteMessage.getSentTime());
        
        //Create bundle.
        bundle = new Bundle();
        
        //Populate bundle.
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putLong("time", time);
        bundle.putString("click_action", clickAction);
       
        //Add bundle.
        intent.putExtras(bundle);

        
        //Get PendingIntent.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);



        //Display notification.
        notificationID = 0;
        // Every notification uses id 0, so a new one replaces the one already showing rather than
        // stacking.
        notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        
        //Build notification.
        notificationBuilder = new NotificationCompat.Builder(this);
        
        //Set parameters.
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSound);
        // Request code 0 with FLAG_UPDATE_CURRENT: the pending intent carries this push's extras,
        // and FLAG_ONE_SHOT lets it be used once only.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

        
        //Display notification
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationID, notificationBuilder.build());


    }//showNotification
    
    




    //Logs the refreshed token.
    @Override
    public void onNewToken(String token) {
        // Only logs the token; storing and subscribing are left to the instance ID service.
        super.onNewToken(token);

        Log.e("Refreshed token:", token);

    }//onNewToken
    


}//MyFirebaseMessagingService
