/* Stand-in for the analytics connector's checks: plain rules on origins, event names, params and
 * user properties. Names may start with one "_" (internal names such as "_ln"); after it they
 * must start with a letter. */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class ConnectorChecks {

    private static final List<String> ORIGINS = Arrays.asList("fcm", "fiam", "fdl", "app", "crash", "auto");
    private static final List<String> CAMPAIGN_ORIGINS = Arrays.asList("fcm", "fdl", "fiam");
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private ConnectorChecks() {
    }

    // Origin: non-null and one of "fcm", "fiam", "fdl", "app", "crash", "auto".
    public static boolean isValidOrigin(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    // Event: valid name of at most 40 chars, and no param key (params may be empty) with a
    // reserved prefix.
    public static boolean isValidEvent(String name, Bundle params) {
        if (!validName(name, 40)) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                if (reserved(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    // Event from an origin: a "_cmp" (campaign) param is only allowed from "fcm", "fdl", "fiam".
    public static boolean isValidCampaign(String origin, String name, Bundle params) {
        if (params != null && params.containsKey("_cmp")) {
            return CAMPAIGN_ORIGINS.contains(origin);
        }
        return true;
    }

    // User property: valid name of at most 24 chars; origin "fcm" may only set "_ln".
    public static boolean isValidUserProperty(String origin, String name) {
        if (!validName(name, 24)) {
            return false;
        }
        return !"fcm".equals(origin) || "_ln".equals(name);
    }

    // Non-empty, at most max chars, optional leading "_", then an ASCII letter, then ASCII letters,
    // digits or "_"; no reserved prefix.
    private static boolean validName(String name, int max) {
        if (name == null || name.isEmpty() || name.length() > max || reserved(name)) {
            return false;
        }
        int start = name.charAt(0) == '_' ? 1 : 0;
        if (start >= name.length() || !isAsciiLetter(name.charAt(start))) {
            return false;
        }
        for (int i = start + 1; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!isAsciiLetter(ch) && !(ch >= '0' && ch <= '9') && ch != '_') {
                return false;
            }
        }
        return true;
    }

    private static boolean isAsciiLetter(char ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
    }

    // Starts with "firebase_", "google_" or "ga_".
    private static boolean reserved(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
