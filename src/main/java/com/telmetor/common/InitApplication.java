/*
 * Publishes the Application object through a static field set in onCreate, and stores the
 * night-mode flag in the default shared preferences under "NightMode", false when never set.
 */
package com.telmetor.common;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The application: keeps the night-mode choice across starts.
 */
public class InitApplication extends Application {

    private static InitApplication instance;

    /**
     * Null until the application's onCreate has run.
     */
    public static InitApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isNightMode() {
        return preferences().getBoolean("NightMode", false);
    }

    public void setNightMode(boolean isNightMode) {
        preferences().edit().putBoolean("NightMode", isNightMode).apply();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
