/* Stand-in for the Firebase Analytics connector interface, which other Firebase parts use to log
 * events and set user properties. */
package com.google.firebase.analytics.a;

import android.os.Bundle;

public interface a_2 {

    // Logs an event from the given origin.
    void a(String origin, String name, Bundle params);

    // Sets a user property from the given origin.
    void a(String origin, String name, Object value);
}
