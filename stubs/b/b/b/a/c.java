/* Stand-in for the Firebase event bus: keeps handlers per payload type; b(event) publishes an
 * event to every handler whose type the payload is an instance of, each run on its executor. */
package b.b.b.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class c implements d {

    private final List<Entry> entries = new ArrayList<Entry>();

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
        if (type == null || executor == null || handler == null) {
            throw new NullPointerException();
        }
        entries.add(new Entry(type, executor, handler));
    }

    // Publishes the event (its payload must not be null) to the matching handlers.
    @SuppressWarnings("unchecked")
    public void b(final a<?> event) {
        Object payload = event.a();
        if (payload == null) {
            throw new NullPointerException("event payload");
        }
        List<Entry> matching = new ArrayList<Entry>();
        synchronized (this) {
            for (Entry entry : entries) {
                if (entry.type.isInstance(payload)) {
                    matching.add(entry);
                }
            }
        }
        for (Entry entry : matching) {
            final b<Object> handler = (b<Object>) entry.handler;
            entry.executor.execute(new Runnable() {
                @Override
                public void run() {
                    handler.a((a<Object>) event);
                }
            });
        }
    }

    private static class Entry {

        final Class<?> type;
        final Executor executor;
        final b<?> handler;

        Entry(Class<?> type, Executor executor, b<?> handler) {
            this.type = type;
            this.executor = executor;
            this.handler = handler;
        }
    }
}
