/* Stand-in for the Firebase Messaging service: when started with MESSAGING_EVENT it hands the
 * intent's extras to a(d) as a message; when started with NEW_TOKEN it hands the "token" extra to
 * b(String). Both are empty by default and overridden by the app. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    // Called with each received message; empty by default.
    public void a(d message) {
    }

    // Called with a new token; empty by default.
    public void b(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent == null ? null : intent.getAction();
            if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
                a(new d(intent.getExtras()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                b(intent.getStringExtra("token"));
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
