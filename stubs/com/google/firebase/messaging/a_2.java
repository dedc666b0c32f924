/* Stand-in for Firebase Messaging: subscribing to a topic only keeps the topic's name in a set. */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final Set<String> topics = new LinkedHashSet<String>();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    // Subscribes to the topic.
    public synchronized void a(String topic) {
        topics.add(topic);
    }

    // The subscribed topics, in subscription order (for tests).
    public synchronized Set<String> b() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
    }
}
