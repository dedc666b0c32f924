package com.telmetor;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmetor.firebase.MyFirebaseMessagingService;
import com.telmetor.malayalamproverbs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTest {

    static final long SENT = 1700000000000L;

    static void push(Intent extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "vendor")
                .putExtra("google.sent_time", SENT).putExtras(extras);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        run(10);
    }

    static void push(String title, String message) {
        push(new Intent().putExtra("title", title).putExtra("message", message));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Main notificationsScreen() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        MainTest.tapDrawerItem(main, R.id.navNotifications);
        return main;
    }

    @Test
    public void pushesAreStoredNotifiedAndReloadTheOpenList() {
        Main main = notificationsScreen();
        push("Proverb of the day", "Unity is strength");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Proverb of the day", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), tap.getComponent().getClassName());
        assertEquals("Unity is strength", tap.getStringExtra("message"));

        push(new Intent().putExtra("gcm.notification.title", "Update").putExtra("gcm.notification.body", "New proverbs"));
        shown = shadowOf(manager).getNotification(0);
        assertEquals("Update", shown.extras.getString(Notification.EXTRA_TITLE));
        tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("Update", tap.getStringExtra("title"));
        assertEquals("New proverbs", tap.getStringExtra("message"));

        ListView list = ProverbsTest.list(main);
        assertEquals(2, list.getCount());
        View newest = ProverbsTest.row(main, 0);
        assertEquals("Update", text(newest, R.id.column1));
        assertEquals("New proverbs", text(newest, R.id.column2));
        View first = ProverbsTest.row(main, 1);
        assertEquals("Unity is strength", text(first, R.id.column2));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date(SENT)), text(first, R.id.column3));
    }

    @Test
    public void tapOpensDetailAndDeleteAsksFirst() {
        push("First", "one");
        push("Second", "two");
        Main main = notificationsScreen();
        ListView list = ProverbsTest.list(main);
        list.performItemClick(ProverbsTest.row(main, 0), 0, 0);
        assertEquals("Second", text(main.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("two", text(main.getWindow().getDecorView(), R.id.tvMessage));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date(SENT)),
                text(main.getWindow().getDecorView(), R.id.tvDate));
        main.onBackPressed();

        list = ProverbsTest.list(main);
        ProverbsTest.row(main, 0).findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(10);
        assertEquals(2, list.getCount());

        ProverbsTest.row(main, 0).findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(10);
        assertEquals("Notification successfully deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        MainTest.tapDrawerItem(main, R.id.navNotifications);
        assertEquals(1, ProverbsTest.list(main).getCount());
        assertEquals("First", text(ProverbsTest.row(main, 0), R.id.column1));
    }

    @Test
    public void deleteAllAsksOnlyWhenThereIsSomethingAndHomeLeaves() {
        push("First", "one");
        Main main = notificationsScreen();
        shadowOf(main).clickMenuItem(R.id.mnu_delete_all);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        run(10);
        assertEquals(0, ProverbsTest.list(main).getCount());
        assertEquals("All notifications are successfully deleted", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.mnu_delete_all);
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        MainTest.tapDrawerItem(main, R.id.navNotifications);
        assertEquals(0, ProverbsTest.list(main).getCount());

        shadowOf(main).clickMenuItem(R.id.mnuHome);
        assertNotNull(main.findViewById(R.id.txtWord));
    }

    @Test
    public void detailFollowsANewPushAndHomeLeaves() {
        Main main = start(new Intent(Intent.ACTION_MAIN).putExtra("title", "Old").putExtra("message", "old one"));
        until(() -> main.findViewById(R.id.tvTitle) != null);
        push("New", "new one");
        assertEquals("New", text(main.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("new one", text(main.getWindow().getDecorView(), R.id.tvMessage));
        assertEquals("now", text(main.getWindow().getDecorView(), R.id.tvDate));

        shadowOf(main).clickMenuItem(R.id.mnuHome);
        assertNotNull(main.findViewById(R.id.txtWord));
    }
}
