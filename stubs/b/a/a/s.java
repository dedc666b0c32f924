// Stand-in for Volley's Response (obfuscated as b.a.a.s): only its two listener interfaces.
package b.a.a;

public class s {

    private s() {
    }

    /**
     * Called on the main thread with the parsed answer.
     */
    public interface b_2<T> {
        void a(T response);
    }

    /**
     * Called on the main thread when the request failed.
     */
    public interface a_2 {
        void a(x error);
    }
}
