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
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("token", this.token);
        hashMap.put("app_bundle", "com.telmetor.malayalamproverbs");
        hashMap.put("app_version", "2.0.0");
        return hashMap;
    }
}
