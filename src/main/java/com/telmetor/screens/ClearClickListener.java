/*
 * Click handler for the clear button that empties the fragment's search box, which in turn resets
 * the proverb filter through SearchTextWatcher.
 */
package com.telmetor.screens;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final ProverbsFragment fragment;

    ClearClickListener(ProverbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchBox.setText("");
    }
}
