package com.telmetor;

import b.a.a.s;
import b.a.a.x;

class ErrorLogListener implements s.a_2 {

    final Main mainActivity;

    ErrorLogListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(x error) {

        error.printStackTrace();
    }
}
