package com.telmetor;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: on a device Debug.stopMethodTracing() only logs when no trace is running, while
 * Robolectric's shadow throws; Main.onDestroy and ProverbsFragment.J call it.
 */
@Implements(Debug.class)
public class DeviceDebug {

    /**
     * An empty body lets teardown run under the host runner as it does on a device.
     */
    @Implementation
    protected static void stopMethodTracing() {
    }
}
