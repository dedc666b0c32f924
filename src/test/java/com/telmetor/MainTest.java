/*
 * Drives Main through its drawer, toolbar, back key, start intents and banner, and checks what
 * each one shows or starts. Drawer taps go through tapDrawerItem. Started activities are read one
 * at a time from the shadow activity, so each tap is followed by its own read.
 */
package com.telmetor;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.telmetor.malayalamproverbs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTest {

    /**
     * Clicks a drawer item by position: the item's resource name is looked up in ids, which has to
     * list the menu items in drawer order, and its index plus one is the position, so navMoreApps
     * at index 2 is position 3. A name not in the list gives indexOf -1 and so position 0.
     */
    static void tapDrawerItem(Main main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        String[] ids = {"navHome", "navNotifications", "navMoreApps", "navRegisterWithUs", "navCheckforUpdates",
                "navAboutApp", "navContactUs", "navTellToFriends", "navRatingMe", "navLikeUsOnFacebook",
                "navFollowUsOnTwitter", "navFollowUsOnInstagram", "navWatchUsOnYouTube", "navVisitOurWebsite"};
        String name = main.getResources().getResourceEntryName(itemId);
        navigation.performItemClick(null, 1 + java.util.Arrays.asList(ids).indexOf(name), 0);
    }

    /**
     * A plain start shows the Proverbs title, a closed drawer, the proverb screen's txtWord view
     * and the version label.
     */
    @Test
    public void startShowsToolbarDrawerAndProverbs() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        assertEquals("Proverbs", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertNotNull(main.findViewById(R.id.txtWord));
        assertEquals("Version: 2.0.0", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void toolbarButtonOpensDrawerAndItemRunsAndClosesIt() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Open navigation drawer", toolbar.getNavigationContentDescription().toString());
        java.util.ArrayList<android.view.View> button = new java.util.ArrayList<>();
        // The toolbar's navigation button is found by its content description, which flips to the
        // close text once the drawer is open.
        toolbar.findViewsWithText(button, "Open navigation drawer", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        button.get(0).performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Close navigation drawer", toolbar.getNavigationContentDescription().toString());

        tapDrawerItem(main, R.id.navMoreApps);
        assertNotNull(main.findViewById(R.id.lvMoreApps));
        // Choosing an item both opens its screen and closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backClosesOpenDrawerThenPopsScreensThenLeaves() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tapDrawerItem(main, R.id.navMoreApps);
        tapDrawerItem(main, R.id.navNotifications);
        drawer.openDrawer(Gravity.START);

        // The first back only closes the drawer, leaving Notifications on top; the next two pop
        // screens in reverse order, and only the fourth back, from the first screen, finishes the
        // activity.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("Notifications", main.getTitle().toString());
        main.onBackPressed();
        assertNotNull(main.findViewById(R.id.lvMoreApps));
        main.onBackPressed();
        assertNotNull(main.findViewById(R.id.txtWord));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerLinksStartTheirIntents() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        Object[][] links = {
                {R.id.navRatingMe, "https://play.google.com/store/apps/details?id=com.telmetor.malayalamproverbs"},
                {R.id.navFollowUsOnTwitter, "https://twitter.com/exampledev"},
                {R.id.navFollowUsOnInstagram, "https://www.instagram.com/exampledev/"},
                {R.id.navWatchUsOnYouTube, "https://www.youtube.com/exampledev"},
                {R.id.navVisitOurWebsite, "http://vendor.example/"},
                {R.id.navLikeUsOnFacebook, "https://www.facebook.com/exampledev"}};
        // Each tap starts one ACTION_VIEW intent with that item's address, read off in the same
        // order.
        for (Object[] link : links) {
            tapDrawerItem(main, (Integer) link[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }

        // Once an app with that package has a launcher activity, the same item opens a
        // facewebmodal link wrapping the page address instead of the page itself.
        installApp(main, "com.facebook.katana");
        tapDrawerItem(main, R.id.navLikeUsOnFacebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/exampledev",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Contact starts a send intent with the address and a subject that carries the app name
        // and version.
        tapDrawerItem(main, R.id.navContactUs);
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("contact@vendor.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Android: Proverbs 2.0.0", email.getStringExtra(Intent.EXTRA_SUBJECT));

        tapDrawerItem(main, R.id.navTellToFriends);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.telmetor.malayalamproverbs"));

        // About shows a dialog whose message includes the version.
        tapDrawerItem(main, R.id.navAboutApp);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle().toString());
        assertTrue(shadowOf(about).getMessage().toString().contains("Version: 2.0.0"));
    }

    @Test
    public void emulatorIsBlockedAndStartUpSkipped() {
        // An emulator fingerprint makes Main show a non-cancelable error dialog and skip its
        // start-up network work, which leaves the last update check at 0.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator");
        Main main = start(new Intent(Intent.ACTION_MAIN));
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App Error", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(0, main.prefs.getLastUpdateCheck());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the main looper run what the click posted before checking that the activity
        // finishes.
        run(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void openedFromNotificationShowsItsDetail() {
        // Title and message extras open the detail screen; with no date extra given, the date
        // reads now.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("title", "Hello").putExtra("message", "A new proverb");
        Main main = start(intent);
        // The detail views are waited for on the looper rather than expected right after setup.
        until(() -> main.findViewById(R.id.tvTitle) != null);
        assertEquals("Hello", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("A new proverb", ((TextView) main.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("now", ((TextView) main.findViewById(R.id.tvDate)).getText().toString());
    }

    @Test
    public void bannerLoadsAfterResumePausesAndIsDestroyed() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        AdView ad = controller.get().findViewById(R.id.adView);
        // The banner stays new after setup and loads only once the looper has run two seconds on;
        // pausing and destroying the activity then reach the ad view in turn.
        assertEquals("new", ad.getState());
        run(2000);
        assertEquals("loaded", ad.getState());
        controller.pause();
        assertEquals("paused", ad.getState());
        controller.stop().destroy();
        assertEquals("destroyed", ad.getState());
    }
}
