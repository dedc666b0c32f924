/*
 * Click handler for the night-mode switch that asks the hosting Main activity to restart; if the
 * host is not a Main, the cast fails and the exception is only printed.
 */
package com.telmetor.screens;

import android.view.View;

import com.telmetor.Main;

class NightModeClickListener implements View.OnClickListener {

    final ProverbsFragment fragment;

    NightModeClickListener(ProverbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        try {
            Main mainActivity = (Main) fragment.getActivity();
            mainActivity.restartActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
