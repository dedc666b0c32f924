/*
 * Creates one Volley request queue on the first getInstance call and sends each later
 * addToRequestQueue call to it.
 */
package com.telmetor.common;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single request queue; it keeps the application context, never an activity.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    private final Context context;
    private final RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        Context appContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        this.context = appContext != null ? appContext : context;
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    /**
     * Synchronized so two first calls cannot build two queues; the context only matters on the
     * first call.
     */
    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        this.requestQueue.add(request);
    }
}
