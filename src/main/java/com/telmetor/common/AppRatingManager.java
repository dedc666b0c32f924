/*
 * Counts calls in the private "app_rating" preferences and, once the count passes
 * STARTS_BEFORE_PROMPT, resets it and shows the rating dialog, whose Rate Now button marks the app
 * rated and opens the rating item through Main.navigateToItem.
 */
package com.telmetor.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmetor.Main;
import com.telmetor.malayalamproverbs.R;

/**
 * Counts the app's starts; past a fixed number, and until the user rates, asks for a rating.
 * "Later" asks again after as many starts.
 */
public class AppRatingManager {

    private static final int STARTS_BEFORE_PROMPT = 5;

    public static void checkAppRating(final Main activity) {
        final SharedPreferences preferences = activity.getSharedPreferences("app_rating", Context.MODE_PRIVATE);
        if (preferences.getBoolean("rated", false)) {
            return;
        }
        // With 5 starts stored the count becomes 6, which is over the limit, so the dialog shows;
        // counts 1 to 5 are only saved.
        int starts = preferences.getInt("starts", 0) + 1;
        if (starts <= STARTS_BEFORE_PROMPT) {
            preferences.edit().putInt("starts", starts).apply();
            return;
        }
        // Reset before showing, so dismissing the dialog or pressing Later starts the count again
        // from zero.
        preferences.edit().putInt("starts", 0).apply();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Rate this app");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("If you enjoy this app, please take a moment to rate it.");
        builder.setPositiveButton("Rate Now", (dialog, which) -> {
            preferences.edit().putBoolean("rated", true).apply();
            activity.navigateToItem(R.id.navRatingMe);
        });
        builder.setNegativeButton("Later", null);
        builder.show();
    }
}
