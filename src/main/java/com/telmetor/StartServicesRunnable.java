package com.telmetor;

import com.telmetor.common.TextToSpeechHelper;

class StartServicesRunnable implements Runnable {

    final Main main;

    StartServicesRunnable(Main main) {
        this.main = main;
    }

    @Override
    public void run() {
        Main main = this.main;
        main.tracker = new TextToSpeechHelper(main.appContext);
        this.main.tracker.initTts();
        this.main.initHelper();
    }
}
