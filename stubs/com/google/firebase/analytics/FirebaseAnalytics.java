/* Stand-in for Firebase Analytics: one instance per application, which keeps each logged
 * name/value pair (how screens log their name) in order. */
package com.google.firebase.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Context app;
    private final List<String> pairs = new ArrayList<String>();

    private FirebaseAnalytics(Context app) {
        this.app = app;
    }

    // The instance of the context's application; a new application gets a new instance.
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.app != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    // Keeps the pair as "name=value".
    public synchronized void setUserProperty(String name, String value) {
        // This stub keeps every pair unchecked, while Firebase Analytics ignores names over 24 or
        // values over 36 characters.
        pairs.add(name + "=" + value);
    }

    // What was kept, as "name=value" in logging order (for tests).
    public synchronized List<String> getLogged() {
        return new ArrayList<String>(pairs);
    }
}
