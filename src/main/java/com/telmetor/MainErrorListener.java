/*
 * Volley error listener whose whole handling of a failed request is printing the error's stack
 * trace to standard error.
 */
package com.telmetor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainErrorListener implements Response.ErrorListener {

    final Main mainActivity;

    MainErrorListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
