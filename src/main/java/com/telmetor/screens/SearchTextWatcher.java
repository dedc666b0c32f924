/*
 * Search box watcher that filters ProverbsFragment's adapter on every text change and swaps the
 * clear and say buttons. Input is trimmed and lower-cased first: "  Love " filters on "love" and
 * shows the clear button, while input made only of spaces filters on "" (every row) and shows the
 * say button.
 */
package com.telmetor.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Locale;

@SuppressWarnings("NullableProblems")
class SearchTextWatcher implements TextWatcher {

    final ProverbsFragment fragment;

    SearchTextWatcher(ProverbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String txtInput = s.toString().trim().toLowerCase(Locale.ENGLISH);
        fragment.adapter.getFilter().filter(txtInput);

        if (txtInput.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
            fragment.sayButton.setVisibility(View.GONE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.sayButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
