/* Stand-in for the Firebase event subscriber: registers a handler for events of a payload type. */
package b.b.b.a;

import java.util.concurrent.Executor;

public interface d {

    // Registers the handler; it will be run on the executor for each event of that type.
    <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
