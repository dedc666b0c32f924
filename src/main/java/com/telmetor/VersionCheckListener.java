package com.telmetor;

import b.a.a.s;

import org.json.JSONObject;

class VersionCheckListener implements s.b_2<JSONObject> {

    final Main mainActivity;
    final int versionCode;

    VersionCheckListener(Main mainActivity, int versionCode) {
        this.mainActivity = mainActivity;
        this.versionCode = versionCode;
    }

    @Override
    public void a(JSONObject jsonObject) {
        try {

            if (jsonObject.getInt("version_code") > this.versionCode) {
                mainActivity.showUpdateDialog(jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
