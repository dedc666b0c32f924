/*
 * Each getter reads and each setter writes one key of the private "proverbs_settings" preferences,
 * using apply() so writes return before reaching disk. Every instance opens the same preferences
 * by name, so a store built elsewhere over the application context sees the same values.
 */
package com.telmetor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: whether a screen is active, the first run, the last update check and
 * the push token with its "new" flag.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("proverbs_settings", Context.MODE_PRIVATE);
    }

    public void setActive(boolean active) {
        preferences.edit().putBoolean("active", active).apply();
    }

    /**
     * True until setFirstRun(false) has been stored.
     */
    public boolean isFirstRun() {
        return preferences.getBoolean("first_run", true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean("first_run", firstRun).apply();
    }

    public long getLastUpdateCheck() {
        return preferences.getLong("last_update_check", 0);
    }

    public void setLastUpdateCheck(long time) {
        preferences.edit().putLong("last_update_check", time).apply();
    }

    public String getFcmToken() {
        return preferences.getString("fcm_token", "");
    }

    public void saveToken(String token) {
        preferences.edit().putString("fcm_token", token).apply();
    }

    /**
     * Set while a token still has to be posted; the tests show a successful post clears it and a
     * failed one leaves it set.
     */
    public boolean isNewFcm() {
        return preferences.getBoolean("new_fcm", false);
    }

    public void setNewFcm(boolean isNew) {
        preferences.edit().putBoolean("new_fcm", isNew).apply();
    }
}
