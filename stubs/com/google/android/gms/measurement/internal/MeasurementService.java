/* Stand-in for the measurement service: one per process, made by the first call, holding one
 * AppMeasurement that starts enabled as "dataCollectionDefaultEnabled" says (true when absent). */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;

public class MeasurementService {

    private static MeasurementService instance;

    private final AppMeasurement measurement;

    private MeasurementService(AppMeasurement measurement) {
        this.measurement = measurement;
    }

    // The process's instance; the params only count on the first call.
    public static synchronized MeasurementService getInstance(Context context, InitParams params) {
        Preconditions.checkNotNull(context);
        if (instance == null) {
            boolean enabled = params == null || params.bundle.getBoolean("dataCollectionDefaultEnabled", true);
            instance = new MeasurementService(new AppMeasurement(enabled));
        }
        return instance;
    }

    public AppMeasurement getAppMeasurement() {
        return measurement;
    }
}
