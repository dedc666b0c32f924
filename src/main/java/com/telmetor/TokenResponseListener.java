package com.telmetor;

import b.a.a.s;

class TokenResponseListener implements s.b_2<String> {

    final Main main;

    TokenResponseListener(Main main) {
        this.main = main;
    }

    @Override
    public void a(String str) {
        if (str.equals("Success")) {
            this.main.prefs.setNewFcm(false);
        }
    }
}
