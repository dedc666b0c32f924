package com.telmetor;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmetor.common.AppRatingManager;
import com.telmetor.malayalamproverbs.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    @Test
    public void moreAppsListsAppsAndOpensThem() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        MainTest.tapDrawerItem(main, R.id.navMoreApps);
        ListView apps = main.findViewById(R.id.lvMoreApps);
        assertEquals(14, apps.getCount());
        apps.layout(0, 0, 480, 4000);
        View paid = apps.getChildAt(4);
        assertEquals("English Malayalam Dictionary Pro", ((TextView) paid.findViewById(R.id.title)).getText().toString());
        assertEquals("Paid", ((TextView) paid.findViewById(R.id.description)).getText().toString());
        assertEquals("Free", ((TextView) apps.getChildAt(5).findViewById(R.id.description)).getText().toString());
        assertNotNull(((ImageView) paid.findViewById(R.id.imageView)).getDrawable());

        apps.performItemClick(apps.getChildAt(0), 0, 0);
        assertEquals("https://play.google.com/store/apps/details?id=com.telmetor.englishdictionary",
                shadowOf(main).getNextStartedActivity().getDataString());

        installApp(main, "com.telmetor.englishdictionary");
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        assertEquals("com.telmetor.englishdictionary", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        apps.performItemClick(apps.getChildAt(13), 13, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void registerNeedsNetworkAndLoadsThePage() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        offline(main, () -> MainTest.tapDrawerItem(main, R.id.navRegisterWithUs));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.myWebView));

        MainTest.tapDrawerItem(main, R.id.navRegisterWithUs);
        WebView page = main.findViewById(R.id.myWebView);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("https://mobile.vendor.example/register/index.php?appname=Android: Malayalam Proverbs&version=2.0.0",
                shadowOf(page).getLastLoadedUrl());

        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "https://mobile.vendor.example/register/", null);
        client.onPageFinished(page, "https://mobile.vendor.example/register/");
        client.onPageFinished(page, "https://mobile.vendor.example/register/index.php");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingIsAskedPastFiveStartsUntilRated() {
        NetworkTest.prefs().setLastUpdateCheck(NetworkTest.now());
        Main main = startUp();
        for (int start = 2; start <= 5; start++) {
            AppRatingManager.checkAppRating(main);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppRatingManager.checkAppRating(main);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        for (int start = 1; start <= 5; start++) {
            AppRatingManager.checkAppRating(main);
        }
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
        AppRatingManager.checkAppRating(main);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertEquals("https://play.google.com/store/apps/details?id=com.telmetor.malayalamproverbs",
                shadowOf(main).getNextStartedActivity().getDataString());
        for (int start = 1; start <= 6; start++) {
            AppRatingManager.checkAppRating(main);
        }
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
    }
}
