/* Stand-in for the Firebase event subscriber: registers a handler for events of a payload type. */
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {

    // Registers the handler; it will be run on the executor for each event of that type.
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
