/* Stand-in for the Firebase event bus: keeps handlers per payload type; publish(event)
 * publishes an event to every handler whose type the payload is an instance of, each run on its executor. */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class EventBus implements Subscriber {

    private final List<Entry> entries = new ArrayList<Entry>();

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        if (type == null || executor == null || handler == null) {
            throw new NullPointerException();
        }
        entries.add(new Entry(type, executor, handler));
    }

    // Publishes the event (its payload must not be null) to the matching handlers.
    @SuppressWarnings("unchecked")
    public void publish(final Event<?> event) {
        Object payload = event.getPayload();
        if (payload == null) {
            throw new NullPointerException("event payload");
        }
        List<Entry> matching = new ArrayList<Entry>();
        synchronized (this) {
            for (Entry entry : entries) {
                // This stub also matches subclasses of the subscribed type, while the Firebase bus
                // matches the event's declared type exactly.
                if (entry.type.isInstance(payload)) {
                    matching.add(entry);
                }
            }
        }
        for (Entry entry : matching) {
            final EventHandler<Object> handler = (EventHandler<Object>) entry.handler;
            entry.executor.execute(new Runnable() {
                @Override
                public void run() {
                    handler.handle((Event<Object>) event);
                }
            });
        }
    }

    private static class Entry {

        final Class<?> type;
        final Executor executor;
        final EventHandler<?> handler;

        Entry(Class<?> type, Executor executor, EventHandler<?> handler) {
            this.type = type;
            this.executor = executor;
            this.handler = handler;
        }
    }
}
