/*
 * Runs two seconds after each resume: builds and starts text-to-speech on Main's application
 * context, then loads the banner ad.
 */
package com.telmetor;

import com.telmetor.common.TextToSpeechHelper;

class StartServicesRunnable implements Runnable {

    final Main main;

    StartServicesRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        this.main.textToSpeechHelper = new TextToSpeechHelper(this.main.appContext);
        this.main.textToSpeechHelper.initTts();
        this.main.initAdManager();
    }
}
