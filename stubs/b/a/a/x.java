// Stand-in for Volley's VolleyError (obfuscated as b.a.a.x): the error handed to the error listener.
package b.a.a;

public class x extends Exception {

    private static final long serialVersionUID = 1L;

    public x(String message) {
        super(message);
    }

    public x(Throwable cause) {
        super(cause);
    }

    public x(String message, Throwable cause) {
        super(message, cause);
    }
}
