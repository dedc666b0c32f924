// Stand-in for Volley's Volley helper (obfuscated as b.a.a.a.q): makes a request queue.
package b.a.a.a;

import android.content.Context;

import b.a.a.r;

public class q {

    private q() {
    }

    public static r a(Context context) {
        return new r();
    }
}
