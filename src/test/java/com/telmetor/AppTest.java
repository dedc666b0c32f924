package com.telmetor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.telmetor.common.RequestQueueManager;
import com.telmetor.vendor.VendorServer;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test with the vendor server stand-in as the network, and helps drive the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A relative path, resolved against the test run's working directory.
     */
    protected static final Path UPDATE_FILE = Paths.get("stubs/com/telmetor/vendor/malayalam_proverbs.txt");
    protected VendorServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port.
        server = VendorServer.start(0, UPDATE_FILE);
        server.useAsProxy();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The main looper's queue is emptied between tests, and with it any answer still on its
        // way; Volley would hold later requests to that URL behind the unfinished one, so each
        // test gets a new request queue.
        Field instance = RequestQueueManager.class.getDeclaredField("instance");
        Field queue = RequestQueueManager.class.getDeclaredField("requestQueue");
        instance.setAccessible(true);
        queue.setAccessible(true);
        // The field is static, hence get(null).
        Object manager = instance.get(null);
        if (manager != null) {
            ((RequestQueue) queue.get(manager)).stop();
            instance.set(null, null);
        }
    }

    protected static Main start(Intent intent) {
        return Robolectric.buildActivity(Main.class, intent).setup().get();
    }

    /** Starts Main and waits for its start-up work (which ends by logging the refreshed token). */
    protected static Main startUp() {
        long before = startUps();
        Main main = start(new Intent(Intent.ACTION_MAIN));
        // Counting from the earlier total keeps log lines from earlier starts in the same test
        // from ending the wait.
        until(() -> startUps() > before);
        return main;
    }

    private static long startUps() {
        return ShadowLog.getLogsForTag("Main").stream().filter(log -> log.msg.equals("Refreshed token received")).count();
    }

    /** Runs the main looper's clock that far ahead. */
    protected static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, letting background work land. */
    protected static void until(BooleanSupplier condition) {
        // At most 400 rounds of 50 ms looper time, about 20 s, before the assertion fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            run(50);
            try {
                // Real sleep lets background threads finish and post their results to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Installs an app with a launcher activity. */
    protected static void installApp(Main main, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = "Launcher";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, app);
    }

    /** Runs the action with no network. */
    protected static void offline(Main main, Runnable action) {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The previous network info is put back after the action.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        action.run();
        shadowOf(connectivity).setActiveNetworkInfo(network);
    }
}
