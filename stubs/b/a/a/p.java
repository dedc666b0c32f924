// Stand-in for Volley's Request (obfuscated as b.a.a.p): method, url, listeners, headers, body and parsing.
package b.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class p<T> {

    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final s.b_2<T> listener;
    private final s.a_2 errorListener;

    public p(int method, String url, s.b_2<T> listener, s.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Extra request headers; none by default.
     */
    public Map<String, String> e() {
        return new HashMap<String, String>();
    }

    /**
     * Form fields for a POST; null by default (no form).
     */
    protected Map<String, String> q() {
        return null;
    }

    /**
     * Turns the answer's text into the listener's type; throws on a bad body.
     */
    protected abstract T parseResponse(String body) throws Exception;

    /**
     * Content type of getBody().
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * The POST body: the form fields url-encoded, or null when there are none.
     */
    public byte[] getBody() throws x {
        Map<String, String> fields = q();
        if (fields == null || fields.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(value, "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new x("Cannot encode the form fields", e);
        }
    }

    void deliverResponse(T response) {
        if (listener != null) {
            listener.a(response);
        }
    }

    void deliverError(x error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }
}
