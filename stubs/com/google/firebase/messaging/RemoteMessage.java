/* Stand-in for the Firebase remote message: reads the data, sender, notification part and sent
 * time from the extras Bundle of a MESSAGING_EVENT intent. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle extras;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : new Bundle(extras);
        if (this.extras.containsKey("gcm.notification.body")
                || this.extras.containsKey("gcm.notification.title")) {
            this.notification = new Notification(
                    this.extras.getString("gcm.notification.body"),
                    this.extras.getString("gcm.notification.title"));
        } else {
            this.notification = null;
        }
    }

    // The data payload: every extra except "from" and keys starting "google." or "gcm.";
    // values are turned into strings, null values are left out.
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : extras.keySet()) {
            // Firebase also leaves out "message_type", "collapse_key" and non-string values, while
            // this stub keeps them, as strings.
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")) {
                continue;
            }
            Object value = extras.get(key);
            if (value != null) {
                data.put(key, String.valueOf(value));
            }
        }
        return data;
    }

    // The sender (extra "from"), or null.
    public String getFrom() {
        return extras.getString("from");
    }

    // The notification part, or null when the message has none.
    public Notification getNotification() {
        return notification;
    }

    // The sent time in ms (extra "google.sent_time", a long or a numeric string); 0 when missing.
    @SuppressWarnings("deprecation")
    public long getSentTime() {
        Object value = extras.get("google.sent_time");
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ex) {
                return 0L;
            }
        }
        return 0L;
    }

    public static class Notification {

        private final String body;
        private final String title;

        Notification(String body, String title) {
            this.body = body;
            this.title = title;
        }

        // The body, or null.
        public String getBody() {
            return body;
        }

        // The title, or null.
        public String getTitle() {
            return title;
        }
    }
}
