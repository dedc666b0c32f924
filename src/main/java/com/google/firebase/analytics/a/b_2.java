package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import b.b.b.a.d;

import com.google.android.gms.common.internal.q;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.b.Y;
import com.google.android.gms.measurement.b.o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 implements a_2 {

    private static volatile a_2 a;

    private final AppMeasurement b;

    final Map<String, Object> c;

    private b_2(AppMeasurement appMeasurement) {
        q.a(appMeasurement);
        this.b = appMeasurement;
        this.c = new ConcurrentHashMap();
    }

    public static a_2 a(b.b.b.b_2 app, Context context, d subscriber) {
        q.a(app);
        q.a(context);
        q.a(subscriber);
        q.a(context.getApplicationContext());
        if (a == null) {
            synchronized (b_2.class) {
                if (a == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.f()) {
                        // Forward later changes of the data collection default to the measurement instance
                        subscriber.a(b.b.b.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((b.b.b.a_2) event.a()).a;
                            synchronized (b_2.class) {
                                ((b_2) a).b.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.e());
                    }
                    a = new b_2(Y.a(context, o.a(bundle)).x());
                }
            }
        }
        return a;
    }

    @Override
    public void a(String origin, String name, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(name, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name, params)) {
            return;
        }
        this.b.logEventInternal(origin, name, params);
    }

    @Override
    public void a(String origin, String name, Object value) {
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name)) {
            return;
        }
        this.b.a(origin, name, value);
    }
}
