/* Stand-in for the measurement init parameters: keeps the Bundle it is made from. */
package com.google.android.gms.measurement.b;

import android.os.Bundle;

public class o {

    final Bundle a;

    private o(Bundle bundle) {
        this.a = bundle == null ? new Bundle() : bundle;
    }

    public static o a(Bundle bundle) {
        return new o(bundle);
    }
}
