/*
 * Checks the token service, the screen-name analytics and the analytics connector by reading back
 * what the Firebase classes recorded. The token test runs the instance-id service by hand with the
 * intent Main's start-up queued, then reads the results through Main's PreferenceStore. The
 * connector test drives its own event bus and reads the measurement log.
 */
package com.telmetor;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.components.EventBus;
import com.google.firebase.events.Event;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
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

    /**
     * Creates the service with that intent and delivers one start command, so its token handling
     * runs once per call.
     */
    static void runService(Intent started) {
        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void newTokenIsStoredOnceMarkedNewAndSubscribed() {
        Main main = startUp();
        // Start-up leaves the instance-id event service queued on the application rather than run.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.google.firebase.INSTANCE_ID_EVENT", started.getAction());
        runService(started);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, main.prefs.getFcmToken());
        assertTrue(main.prefs.isNewFcm());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("aiv"));

        // With a different token already stored and the new flag cleared, a second run writes
        // neither, so the service does not replace a saved token.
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
        // Two names are logged at start-up, then one per opened screen, in tap order.
        assertEquals(Arrays.asList("screen=Proverbs Main", "screen=Main", "screen=More Apps", "screen=Register"),
                FirebaseAnalytics.getInstance(main).getLogged());
    }

    @Test
    public void connectorForwardsWhatItsChecksAllowAndFollowsDataCollection() {
        EventBus events = new EventBus();
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(new FirebaseApp(true, true), RuntimeEnvironment.getApplication(), events);
        // Read through MeasurementService, which the assertions expect to return the measurement
        // the connector wraps.
        AppMeasurement measurement = MeasurementService.getInstance(RuntimeEnvironment.getApplication(), null).getAppMeasurement();
        Bundle campaign = new Bundle();
        campaign.putString("_cmp", "spring");

        connector.logEvent("fcm", "_nr", campaign);
        connector.logEvent("app", "share", campaign);
        connector.logEvent("web", "share", null);
        connector.logEvent("app", "firebase_share", null);
        connector.setUserProperty("fcm", "_ln", "spring");
        connector.setUserProperty("fcm", "level", "3");
        connector.setUserProperty("app", "level", "3");
        // Of the seven calls only three pass; the campaign event under app, the web origin, the
        // firebase_ prefixed name and the level property under fcm are all dropped.
        assertEquals(Arrays.asList("event:fcm:_nr", "property:fcm:_ln=spring", "property:app:level=3"), measurement.getLog());

        // Turning collection off reaches setMeasurementEnabled through the subscription, so the
        // next share is dropped and the log stays at three; after turning it back on, the same
        // call lands at index 3.
        events.publish(new Event<>(new DataCollectionDefaultChange(false)));
        assertFalse(measurement.isEnabled());
        connector.logEvent("app", "share", null);
        assertEquals(3, measurement.getLog().size());
        events.publish(new Event<>(new DataCollectionDefaultChange(true)));
        connector.logEvent("app", "share", null);
        assertEquals("event:app:share", measurement.getLog().get(3));
    }
}
