/*
 * Handles the manual update check reply. If the server's version_code is greater than the
 * installed code captured at request time, it shows the update dialog, else the up-to-date one: 12
 * against installed 11 offers the update, while 11 against 11 does not. A missing or non-integer
 * field is caught and logged, and no dialog appears.
 */
package com.telmetor;

import com.android.volley.Response;

import org.json.JSONObject;

class VersionResponseListener implements Response.Listener<JSONObject> {

    final Main main;

    final int versionCode;

    VersionResponseListener(Main main, int versionCode) {
        this.main = main;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject response) {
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
