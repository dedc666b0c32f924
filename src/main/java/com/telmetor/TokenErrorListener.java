/*
 * Error handler for the token upload. It only prints the stack trace, so the new-token mark stays
 * set.
 */
package com.telmetor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TokenErrorListener implements Response.ErrorListener {

    final Main main;

    TokenErrorListener(Main main) {
        this.main = main;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
