/* Stand-in for the Firebase event handler: called with each event of the type it subscribed to. */
package com.google.firebase.events;

public interface EventHandler<T> {

    void handle(Event<T> event);
}
