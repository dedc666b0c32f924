package com.telmetor;

import b.a.a.a.o;
import b.a.a.s;

import java.util.HashMap;
import java.util.Map;

class SaveTokenRequest extends o {

    final Main main;

    final String token;

    SaveTokenRequest(Main main, int method, String url, s.b_2 listener, s.a_2 errorListener, String token) {
        super(method, url, listener, errorListener);
        this.main = main;
        this.token = token;
    }

    @Override
    public Map<String, String> e() {
        HashMap hashMap = new HashMap();
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        return hashMap;
    }

    @Override
    protected Map<String, String> q() {
        HashMap hashMap = new HashMap();
        hashMap.put("token", this.token);
        hashMap.put("app_bundle", "com.telmetor.malayalamproverbs");
        hashMap.put("app_version", "2.0.0");
        return hashMap;
    }
}
