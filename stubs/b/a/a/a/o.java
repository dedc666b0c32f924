// Stand-in for Volley's StringRequest (obfuscated as b.a.a.a.o): the answer is handed over as text.
package b.a.a.a;

import b.a.a.p;
import b.a.a.s;

public class o extends p<String> {

    public o(int method, String url, s.b_2<String> listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }
}
