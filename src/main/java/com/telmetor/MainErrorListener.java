package com.telmetor;

import b.a.a.s;
import b.a.a.x;

class MainErrorListener implements s.a_2 {

    final Main mainActivity;

    MainErrorListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(x error) {
        error.printStackTrace();
    }
}
