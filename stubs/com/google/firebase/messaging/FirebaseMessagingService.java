/* Stand-in for the Firebase Messaging service: when started with MESSAGING_EVENT it hands the
 * intent's extras to onMessageReceived as a message; when started with NEW_TOKEN it hands the
 * "token" extra to onNewToken. Both are empty by default and overridden by the app. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    // Called with each received message; empty by default.
    public void onMessageReceived(RemoteMessage message) {
    }

    // Called with a new token; empty by default.
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent == null ? null : intent.getAction();
            if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
