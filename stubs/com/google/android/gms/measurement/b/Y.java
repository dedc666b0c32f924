/* Stand-in for the measurement service: one per process, made by the first call, holding one
 * AppMeasurement that starts enabled as "dataCollectionDefaultEnabled" says (true when absent). */
package com.google.android.gms.measurement.b;

import android.content.Context;

import com.google.android.gms.common.internal.q;
import com.google.android.gms.measurement.AppMeasurement;

public class Y {

    private static Y instance;

    private final AppMeasurement measurement;

    private Y(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    // The process's instance; the params only count on the first call.
    public static synchronized Y a(Context context, o params) {
        q.a(context);
        if (instance == null) {
            boolean enabled = params == null || params.a.getBoolean("dataCollectionDefaultEnabled", true);
            instance = new Y(new AppMeasurement(enabled));
        }
        return instance;
    }

    public AppMeasurement x() {
        return measurement;
    }
}
