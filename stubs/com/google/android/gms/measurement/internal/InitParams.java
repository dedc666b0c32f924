/* Stand-in for the measurement init parameters: keeps the Bundle it is made from. */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class InitParams {

    final Bundle bundle;

    private InitParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public static InitParams fromBundle(Bundle bundle) {
        return new InitParams(bundle);
    }
}
