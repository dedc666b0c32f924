/*
 * Volley error callback that prints the failed request's stack trace and does nothing else, so no
 * retry or message reaches the user.
 */
package com.telmetor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {

    final Main mainActivity;

    ErrorLogListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        error.printStackTrace();
    }
}
