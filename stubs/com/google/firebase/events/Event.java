/* Stand-in for a Firebase event: carries one payload. */
package com.google.firebase.events;

public class Event<T> {

    private final T payload;

    public Event(T payload) {
        this.payload = payload;
    }

    // The payload.
    public T getPayload() {
        return payload;
    }
}
