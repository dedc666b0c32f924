package com.telmetor;

import b.a.a.s;

import org.json.JSONObject;

class VersionResponseListener implements s.b_2<JSONObject> {

    final Main main;

    final int versionCode;

    VersionResponseListener(Main main, int versionCode) {
        this.main = main;
        this.versionCode = versionCode;
    }

    @Override
    public void a(JSONObject response) {
        try {
            if (response.getInt("version_code") > this.versionCode) {
                this.main.showUpdateDialog(response);
            } else {
                this.main.showUpToDateDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
