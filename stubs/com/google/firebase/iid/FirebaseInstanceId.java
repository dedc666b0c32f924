/* Stand-in for Firebase Instance ID: hands out one random (UUID-based) token per install. The token
 * is kept in the SharedPreferences of the application, which is found with the hidden
 * android.app.ActivityThread.currentApplication(). When a new token is made, the app is told by
 * starting its services with INSTANCE_ID_EVENT and messaging NEW_TOKEN intents. */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS_NAME = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    // Returns the kept token; makes, keeps and announces a new one when none is kept yet.
    public String getToken() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new IllegalStateException("No application is running");
        }

        String token;
        synchronized (this) {
            SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            token = prefs.getString(KEY_TOKEN, null);
            if (token != null) {
                return token;
            }
            // This stub makes the token at once, while Firebase Instance ID's getToken can return
            // null until a token has been generated.
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }

        Intent refreshed = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        refreshed.setPackage(app.getPackageName());
        startQuietly(app, refreshed);

        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        newToken.setPackage(app.getPackageName());
        newToken.putExtra("token", token);
        startQuietly(app, newToken);

        return token;
    }

    // The token is already kept, so a service that cannot be started (e.g. background limits)
    // only loses the notice.
    private static void startQuietly(Application app, Intent intent) {
        try {
            app.startService(intent);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }
}
