package com.telmetor;

import b.a.a.s;
import b.a.a.x;

class TokenErrorListener implements s.a_2 {

    final Main main;

    TokenErrorListener(Main main) {
        this.main = main;
    }

    @Override
    public void a(x error) {
        error.printStackTrace();
    }
}
