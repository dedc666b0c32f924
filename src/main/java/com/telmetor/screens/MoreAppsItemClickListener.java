/*
 * Handles taps in the more-apps list by passing the tapped row's store URL to the fragment's
 * openApp, skipping rows whose URL is empty, such as the last entry in the table.
 */
package com.telmetor.screens;

import android.view.View;
import android.widget.AdapterView;

class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {

    final MoreAppsFragment fragment;
    final String[][] items;

    MoreAppsItemClickListener(MoreAppsFragment fragment, String[][] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (items[position][1].equals("")) {
            return;
        }
        fragment.openApp(items[position][1]);
    }
}
