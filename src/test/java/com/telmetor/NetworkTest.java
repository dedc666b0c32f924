/*
 * Checks Main's update checks and token upload against the local vendor server that AppTest
 * starts. Settings are written through a separate PreferenceStore before Main starts. Results are
 * awaited on the main looper, either until a dialog appears or, when nothing should arrive, for a
 * fixed half second.
 */
package com.telmetor;

import android.app.AlertDialog;
import android.content.Intent;

import com.telmetor.common.PreferenceStore;
import com.telmetor.malayalamproverbs.R;
import com.telmetor.vendor.VendorServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTest {

    /**
     * Milliseconds per day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 86400000L;

    /**
     * Opens the same preference file Main reads, so values set here before start are the ones it
     * sees.
     */
    static PreferenceStore prefs() {
        return new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    static long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Fails through until's assertion when no dialog appears within its rounds.
     */
    static AlertDialog dialogAfter(Runnable action) {
        action.run();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Runs the looper for half a second of real time, for answers that must not come. */
    static void settle() throws InterruptedException {
        // 25 rounds of 20 ms looper time plus a 20 ms sleep, about half a second of each.
        for (int i = 0; i < 25; i++) {
            run(20);
            Thread.sleep(20);
        }
    }

    @Test
    public void manualCheckShowsNewerVersionsChanges() {
        // A check time of now keeps the start-up quiet check from running, so the only dialog
        // comes from the tap.
        prefs().setLastUpdateCheck(now());
        Main main = start(new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = dialogAfter(() -> MainTest.tapDrawerItem(main, R.id.navCheckforUpdates));
        assertEquals("Check for Updates", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("• More proverbs added"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertEquals("https://play.google.com/store/apps/details?id=com.telmetor.malayalamproverbs",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Clears the last dialog so dialogAfter waits for the one from the second check.
        ShadowAlertDialog.reset();
        dialog = dialogAfter(() -> MainTest.tapDrawerItem(main, R.id.navCheckforUpdates));
        // The neutral button only closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        run(10);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void manualCheckOfSameVersionSaysUpToDate() throws Exception {
        server.stop();
        Path same = Files.createTempFile("update", ".txt");
        same.toFile().deleteOnExit();
        // With version_code 20 the check reports the app up to date instead of listing changes.
        Files.writeString(same, "{\"version_code\": 20, \"content\": \"<ul><li>Nothing</li></ul>\"}");
        server = VendorServer.start(0, same);
        server.useAsProxy();
        prefs().setLastUpdateCheck(now());
        Main main = start(new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = dialogAfter(() -> MainTest.tapDrawerItem(main, R.id.navCheckforUpdates));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Your application is up to date."));
    }

    @Test
    public void manualCheckWithoutNetworkOrServerShowsNoDialog() throws Exception {
        prefs().setLastUpdateCheck(now());
        Main main = start(new Intent(Intent.ACTION_MAIN));
        // Without a network the check only shows a toast; with the server stopped the request
        // fails and no dialog shows within the settle time.
        offline(main, () -> MainTest.tapDrawerItem(main, R.id.navCheckforUpdates));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());

        server.stop();
        MainTest.tapDrawerItem(main, R.id.navCheckforUpdates);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void quietCheckRunsOnlyAfterThirtyDaysAndSavesTheTime() throws Exception {
        // 29 days since the last check is too soon, so nothing shows and the time is kept; at 31
        // days the quiet check shows the changes and saves a time within a day of now.
        long lastCheck = now() - 29 * DAY;
        prefs().setLastUpdateCheck(lastCheck);
        startUp();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(lastCheck, prefs().getLastUpdateCheck());

        prefs().setLastUpdateCheck(now() - 31 * DAY);
        AlertDialog dialog = dialogAfter(AppTest::startUp);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("• Faster search"));
        assertTrue(now() - prefs().getLastUpdateCheck() < DAY);
    }

    @Test
    public void newTokenIsPostedAtStartAndSuccessMarksItSent() {
        prefs().saveToken("token-1");
        prefs().setNewFcm(true);
        startUp();
        // The stored token is posted with the package name and version, and a successful post
        // clears the new flag.
        until(() -> !prefs().isNewFcm());
        Map<String, String> posted = server.tokens().get(0);
        assertEquals("token-1", posted.get("token"));
        assertEquals("com.telmetor.malayalamproverbs", posted.get("app_bundle"));
        assertEquals("2.0.0", posted.get("app_version"));
    }

    @Test
    public void failedTokenUploadLeavesItNew() throws Exception {
        prefs().saveToken("token-1");
        prefs().setNewFcm(true);
        // With the server down the post fails and the flag stays set.
        server.stop();
        startUp();
        settle();
        assertTrue(prefs().isNewFcm());
    }
}
