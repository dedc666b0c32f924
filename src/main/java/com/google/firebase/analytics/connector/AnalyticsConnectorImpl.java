/*
 * Wraps one AppMeasurement as a process-wide analytics connector, which getInstance builds on
 * first use under a lock on the class and then returns on every call. For the default app it also
 * subscribes to data-collection-default changes, which switch measurement on or off on that shared
 * instance. It passes the default in force at creation in the init bundle. logEvent and
 * setUserProperty forward a call only when every ConnectorChecks test accepts it, and otherwise
 * drop it without error.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.InitParams;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.ConnectorChecks;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile so that the unlocked first null check in getInstance sees either null or a fully
     * built instance, never a half-constructed one.
     */
    private static volatile AnalyticsConnector singleton;

    private final AppMeasurement appMeasurement;

    final Map<String, Object> c;

    private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        this.c = new ConcurrentHashMap<>();
    }

    /**
     * The arguments matter only on the call that creates the instance; later calls return it
     * whatever app, context or subscriber they pass, though all must still be non-null.
     */
    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (singleton == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (singleton == null) {
                    // Stays empty for an app that is not the default one, so the measurement gets
                    // no data-collection default from it.
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Forward later changes of the data collection default to the measurement instance
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = event.getPayload().enabled;
                            // Taking the class lock makes an event published on another thread
                            // while the instance is being built wait until singleton has been
                            // assigned.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) singleton).appMeasurement.setMeasurementEnabled(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    singleton = new AnalyticsConnectorImpl(MeasurementService.getInstance(context, InitParams.fromBundle(bundle)).getAppMeasurement());
                }
            }
        }
        return singleton;
    }

    /**
     * A null params becomes an empty bundle so the checks always get one; the origin, event and
     * campaign checks run in that order, and the first refusal drops the event.
     */
    @Override
    public void logEvent(String origin, String name, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        if (!ConnectorChecks.isValidOrigin(origin)) {
            return;
        }
        if (!ConnectorChecks.isValidEvent(name, params)) {
            return;
        }
        if (!ConnectorChecks.isValidCampaign(origin, name, params)) {
            return;
        }
        this.appMeasurement.logEventInternal(origin, name, params);
    }

    /**
     * Only origin and name are checked; the value is passed through as given.
     */
    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (!ConnectorChecks.isValidOrigin(origin)) {
            return;
        }
        if (!ConnectorChecks.isValidUserProperty(origin, name)) {
            return;
        }
        this.appMeasurement.setUserPropertyInternal(origin, name, value);
    }
}
