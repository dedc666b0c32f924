/* Stand-in for the Firebase Analytics connector interface, which other Firebase parts use to log
 * events and set user properties. */
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {

    // Logs an event from the given origin.
    void logEvent(String origin, String name, Bundle params);

    // Sets a user property from the given origin.
    void setUserProperty(String origin, String name, Object value);
}
