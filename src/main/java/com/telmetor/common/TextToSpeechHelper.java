/*
 * Creates a text-to-speech engine in initTts and sets English once the engine reports success. The
 * engine is kept in a static field that the static play, stop and button-toggle helpers use.
 */
package com.telmetor.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

/**
 * Speaks proverbs in English and swaps a row's play and pause buttons.
 */
public class TextToSpeechHelper implements TextToSpeech.OnInitListener {

    /**
     * Shared by all instances; each initTts call replaces it, and the static methods skip speaking
     * while it is null.
     */
    private static TextToSpeech textToSpeech;
    private final Context context;

    public TextToSpeechHelper(Context context) {
        this.context = context;
    }

    public void initTts() {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.ENGLISH);
        }
    }

    public static void speakAndToggle(Button playButton, Button pauseButton, String text) {
        if (textToSpeech != null) {
            // QUEUE_FLUSH drops whatever is still being spoken; the buttons switch even when no
            // engine exists.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "proverb");
        }
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    public static void showPrimary(Button playButton, Button pauseButton) {
        stopSpeaking();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    public static void stopSpeaking() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
