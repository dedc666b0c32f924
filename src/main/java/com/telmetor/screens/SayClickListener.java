/*
 * Opens free-form speech recognition for the fragment, whose onActivityResult gets the result
 * under request code 200.
 */
package com.telmetor.screens;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

class SayClickListener implements View.OnClickListener {

    final ProverbsFragment fragment;

    SayClickListener(ProverbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Starting through the fragment routes the result to the fragment rather than to its
        // activity.
        fragment.startActivityForResult(intent, 200);
    }
}
