package com.telmetor;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.b.Y;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.a.a_2;
import com.google.firebase.analytics.a.b_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telmetor.firebase.MyFirebaseInstanceIDService;
import com.telmetor.malayalamproverbs.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirebaseTest extends AppTest {

    static void runService(Intent started) {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void newTokenIsStoredOnceMarkedNewAndSubscribed() {
        Main main = startUp();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", started.getAction());
        runService(started);
        String token = FirebaseInstanceId.getInstance().c();
        assertEquals(token, main.prefs.getFcmToken());
        assertTrue(main.prefs.isNewFcm());
        assertTrue(com.google.firebase.messaging.a_2.a().b().contains("aiv"));

        main.prefs.saveToken("first");
        main.prefs.setNewFcm(false);
        runService(started);
        assertEquals("first", main.prefs.getFcmToken());
        assertFalse(main.prefs.isNewFcm());
    }

    @Test
    public void screensLogTheirNames() {
        Main main = startUp();
        MainTest.tapDrawerItem(main, R.id.navMoreApps);
        MainTest.tapDrawerItem(main, R.id.navRegisterWithUs);
        assertEquals(Arrays.asList("screen=Proverbs Main", "screen=Main", "screen=More Apps", "screen=Register"),
                FirebaseAnalytics.getInstance(main).getLogged());
    }

    @Test
    public void connectorForwardsWhatItsChecksAllowAndFollowsDataCollection() {
        b.b.b.a.c events = new b.b.b.a.c();
        a_2 connector = b_2.a(new b.b.b.b_2(true, true), RuntimeEnvironment.getApplication(), events);
        AppMeasurement measurement = Y.a(RuntimeEnvironment.getApplication(), null).x();
        Bundle campaign = new Bundle();
        campaign.putString("_cmp", "spring");

        connector.a("fcm", "_nr", campaign);
        connector.a("app", "share", campaign);
        connector.a("web", "share", null);
        connector.a("app", "firebase_share", null);
        connector.a("fcm", "_ln", "spring");
        connector.a("fcm", "level", "3");
        connector.a("app", "level", "3");
        assertEquals(Arrays.asList("event:fcm:_nr", "property:fcm:_ln=spring", "property:app:level=3"), measurement.getLog());

        events.b(new b.b.b.a.a<>(new b.b.b.a_2(false)));
        assertFalse(measurement.isEnabled());
        connector.a("app", "share", null);
        assertEquals(3, measurement.getLog().size());
        events.b(new b.b.b.a.a<>(new b.b.b.a_2(true)));
        connector.a("app", "share", null);
        assertEquals("event:app:share", measurement.getLog().get(3));
    }
}
