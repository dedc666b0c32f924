/* Stand-in for a Firebase event: carries one payload. */
package b.b.b.a;

public class a<T> {

    private final T payload;

    public a(T payload) {
        this.payload = payload;
    }

    // The payload.
    public T a() {
        return payload;
    }
}
