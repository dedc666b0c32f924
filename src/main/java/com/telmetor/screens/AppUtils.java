/*
 * Static helpers shared by the screens: reading raw text resources, swapping fragments into the
 * main container, hiding the keyboard, checking packages and network, recording screen views, and
 * showing the about dialog and feedback email. Fragment navigation runs through replaceFragment,
 * which openHome uses, and handleHomeMenuItem reaches it through openHome to return to the
 * proverbs list. hideKeyboard casts its Context to Activity, so callers must pass an Activity.
 */
package com.telmetor.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telmetor.malayalamproverbs.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

@SuppressWarnings("Convert2Diamond")
public class AppUtils {

    /**
     * Returns 0 when the package is unknown or the lookup throws for any reason, so callers should
     * read 0 as no version available.
     */
    public static int getVersionCode(Context context, String packageName) {

        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Typeface loadFont(Context context) {
        // Creates a new Typeface from the asset on every call, so callers such as ProverbAdapter
        // load it once and keep the result.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Meera.ttf");
    }

    /**
     * Returns the resource's lines decoded as UTF-8, in file order and without line terminators;
     * an empty resource gives an empty list.
     */
    public static ArrayList<String> readRawLines(Context context, int rawResId) throws IOException {

        ArrayList<String> lines = new ArrayList<String>();
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        reader.close();

        return lines;
    }

    /**
     * Clears keyboard focus first so the keyboard does not stay over the new list, then shows a
     * fresh ProverbsFragment.
     */
    public static void openHome(android.support.v4.app.FragmentActivity activity) {

        AppUtils.hideKeyboard(activity);

        android.support.v4.app.Fragment newFragment = new ProverbsFragment();
        replaceFragment(activity, newFragment, null);
    }

    /**
     * Replaces whatever sits in the mainScreen container and records the change on the back stack,
     * so Back restores the previous screen; extras, when given, become the new fragment's
     * arguments, and null leaves them unset.
     */
    public static void replaceFragment(android.support.v4.app.FragmentActivity activity,
                                       android.support.v4.app.Fragment newFragment,
                                       Bundle extras) {

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        if (extras != null) {
            newFragment.setArguments(extras);
        }

        transaction.replace(R.id.mainScreen, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Acts only on the home menu item; every other item passes through untouched.
     */
    public static void handleHomeMenuItem(android.support.v4.app.FragmentActivity activity, MenuItem item) {

        if (item.getItemId() == R.id.mnuHome) {
            openHome(activity);
        }
    }

    /**
     * The context must be an Activity because of the cast below; with nothing focused there is no
     * window token, so the method returns without doing anything.
     */
    public static void hideKeyboard(Context context) {

        InputMethodManager mgr =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        View curView = ((Activity) context).getCurrentFocus();
        if (curView == null) return;

        mgr.hideSoftInputFromWindow(curView.getWindowToken(), 0);
        curView.clearFocus();
    }

    /**
     * A package counts as installed only if it has a launch intent, so an installed package
     * without a launchable activity reports false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();
        Intent appStartIntent = pm.getLaunchIntentForPackage(packageName);

        return appStartIntent != null;
    }

    /**
     * Stores the screen name as the "screen" user property in Firebase Analytics, replacing the
     * previous value each time.
     */
    public static void logScreenView(Context context, String screenName) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("screen", screenName);
    }

    /**
     * True whenever the system reports an active network entry; null from getActiveNetworkInfo
     * means no network.
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    public static void showAboutDialog(Context context) {

        String message = "Proverbs<br>" +
                "Version: 2.0.0<br>" +
                "Copyrights &#169;2019<br>" +
                "Example Labs.<br>" +
                "All Rights Reserved.<br>" +
                "http://www.vendor.example/";

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle("About");

        // Android N added the flags overload of fromHtml; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            dialog.setMessage(Html.fromHtml(message));
        }

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogDismissListener(dialog));
        dialog.show();

        //noinspection ConstantConditions
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);

        // The message TextView is looked up only after show(), once the dialog has built its
        // views; it is then styled, and Linkify makes the URL in the text clickable.
        textView.setLineSpacing(3, 1.0f);
        textView.setTextSize(15);
        Linkify.addLinks(textView, Linkify.ALL);
        textView.setGravity(Gravity.CENTER);
    }

    public static void sendFeedbackEmail(Context context) {

        final String appName = "Proverbs";
        final String appVersion = "2.0.0";

        // Sends a plain-text intent with the recipient and a subject built from the name and
        // version above, giving "Android: Proverbs 2.0.0".
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"contact@vendor.example"});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                String.format("%s %s", "Android: " + appName, appVersion));

        context.startActivity(emailIntent);
    }
}
