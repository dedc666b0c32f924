/* Stand-in for the Firebase event handler: called with each event of the type it subscribed to. */
package b.b.b.a;

public interface b<T> {

    void a(a<T> event);
}
