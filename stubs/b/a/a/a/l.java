// Stand-in for Volley's JsonObjectRequest (obfuscated as b.a.a.a.l): sends an optional JSON body
// and parses the answer as a JSONObject.
package b.a.a.a;

import b.a.a.p;
import b.a.a.s;
import b.a.a.x;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

public class l extends p<JSONObject> {

    private final JSONObject body;

    public l(int method, String url, JSONObject body, s.b_2<JSONObject> listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws x {
        if (body == null) {
            return null;
        }
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new x("Cannot encode the JSON body", e);
        }
    }

    @Override
    protected JSONObject parseResponse(String text) throws Exception {
        return new JSONObject(text);
    }
}
