/* Stand-in for AppMeasurement: while enabled it keeps a log of the events and user properties it
 * is given, as "event:origin:name" and "property:origin:name=value". */
package com.google.android.gms.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppMeasurement {

    private boolean enabled;
    private final List<String> log = new ArrayList<String>();

    public AppMeasurement(boolean enabled) {
        this.enabled = enabled;
    }

    // Turns measurement on or off.
    public synchronized void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void logEventInternal(String origin, String name, Bundle params) {
        if (enabled) {
            log.add("event:" + origin + ":" + name);
        }
    }

    // Sets a user property.
    public synchronized void setUserPropertyInternal(String origin, String name, Object value) {
        if (enabled) {
            log.add("property:" + origin + ":" + name + "=" + value);
        }
    }

    // Whether measurement is on (for tests).
    public synchronized boolean isEnabled() {
        return enabled;
    }

    // What was kept, in order (for tests).
    public synchronized List<String> getLog() {
        return new ArrayList<String>(log);
    }
}
