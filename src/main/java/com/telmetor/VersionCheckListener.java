/*
 * Volley success callback for a JSON version check that compares the server's version_code with
 * the code given at construction and asks Main to show its update dialog only when the server's is
 * newer.
 */
package com.telmetor;

import com.android.volley.Response;

import org.json.JSONObject;

class VersionCheckListener implements Response.Listener<JSONObject> {

    final Main mainActivity;
    final int versionCode;

    VersionCheckListener(Main mainActivity, int versionCode) {
        this.mainActivity = mainActivity;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {

            // Strictly greater: server 5 against local 4 shows the dialog, 4 against 4 does not; a
            // missing or non-integer version_code throws and is only printed below.
            if (jsonObject.getInt("version_code") > this.versionCode) {
                mainActivity.showUpdateDialog(jsonObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
