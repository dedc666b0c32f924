package com.telmetor.common;

import android.content.Context;

import b.a.a.p;
import b.a.a.r;

/**
 * Holds the app's single request queue; it keeps the application context, never an activity.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    private final Context context;
    private final r requestQueue;

    private RequestQueueManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.requestQueue = b.a.a.a.q.a(this.context);
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(p<T> request) {
        this.requestQueue.a(request);
    }
}
