/* Stand-in for the Firebase "data collection default changed" event payload. */
package b.b.b;

public class a_2 {

    // The new data collection default.
    public final boolean a;

    public a_2(boolean enabled) {
        this.a = enabled;
    }
}
