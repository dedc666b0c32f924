/* Stand-in for the Play services precondition helper: a null check. */
package com.google.android.gms.common.internal;

public class q {

    private q() {
    }

    // Returns the reference, or throws NullPointerException when it is null.
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
