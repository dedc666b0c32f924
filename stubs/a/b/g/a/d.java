/*
 * Stand-in for the support library's LocalBroadcastManager: broadcasts inside the app, delivered
 * on the main thread to the registered receivers whose filter matches.
 */
package a.b.g.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class d {

    private static d instance;

    private final Context appContext;
    private final LinkedHashMap<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private d(Context appContext) {
        this.appContext = appContext;
    }

    /** The app's one instance. */
    public static synchronized d a(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new d(appContext);
        }
        return instance;
    }

    /** Registers a receiver. */
    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    /** Unregisters a receiver. */
    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Sends a broadcast; false when no receiver matches. */
    public synchronized boolean a(Intent intent) {
        ArrayList<BroadcastReceiver> targets = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            if (entry.getValue().match(appContext.getContentResolver(), intent, false, "d") >= 0) {
                targets.add(entry.getKey());
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(appContext, intent);
            }
        });
        return true;
    }
}
