/* Stand-in for Firebase Messaging: subscribing to a topic only keeps the topic's name in a set. */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<String>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    // Subscribes to the topic.
    public synchronized void subscribeToTopic(String topic) {
        // This stub keeps any name unchecked, while Firebase Messaging throws on invalid topic
        // names.
        topics.add(topic);
    }

    // The subscribed topics, in subscription order (for tests).
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
    }
}
