/*
 * Handles the token upload reply: only an exact Success body clears the new-token mark in Main's
 * preferences, and anything else keeps it.
 */
package com.telmetor;

import com.android.volley.Response;

class TokenResponseListener implements Response.Listener<String> {

    final Main main;

    TokenResponseListener(Main main) {
        this.main = main;
    }

    @Override
    public void onResponse(String str) {
        if (str.equals("Success")) {
            this.main.prefs.setNewFcm(false);
        }
    }
}
