/*
 * Volley string request that posts the messaging token to the server as a form. getHeaders sets
 * the form content type, and getParams supplies the token with the app's bundle id and version,
 * which Volley encodes into the body for a POST. Main builds it, and TokenResponseListener reads
 * the reply.
 */
package com.telmetor;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SaveTokenRequest extends StringRequest {

    final Main main;

    final String token;

    SaveTokenRequest(Main main, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, listener, errorListener);
        this.main = main;
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.token);
        params.put("app_bundle", "com.telmetor.malayalamproverbs");
        params.put("app_version", "2.0.0");
        return params;
    }
}
