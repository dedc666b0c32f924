/*
 * Hosts the app's single screen: a toolbar with a navigation drawer whose items either swap a
 * fragment into the main container or launch an outside intent, dialog or update check. Startup is
 * staged. onCreate sets the night mode, builds the drawer and shows the home list. One second
 * later StartupTask opens any notification passed in the launch intent and, unless the device
 * looks like an emulator, runs the due update check, the rating prompt and the token upload. Each
 * resume schedules text-to-speech and banner ad setup two seconds later, and package-private
 * fields are shared with the small listener and runnable classes beside it.
 */
package com.telmetor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telmetor.common.AdManager;
import com.telmetor.common.AppRatingManager;
import com.telmetor.common.InitApplication;
import com.telmetor.common.PreferenceStore;
import com.telmetor.common.RequestQueueManager;
import com.telmetor.common.TextToSpeechHelper;
import com.telmetor.common.ToastHelper;
import com.telmetor.firebase.NotificationDetailFragment;
import com.telmetor.firebase.NotificationsFragment;
import com.telmetor.malayalamproverbs.R;
import com.telmetor.screens.AppUtils;
import com.telmetor.screens.MoreAppsFragment;
import com.telmetor.screens.ProverbsFragment;
import com.telmetor.screens.RegisterFragment;

import java.util.Calendar;

import org.json.JSONObject;

public class Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final String tag = "Main";
    /**
     * Set in onCreate, and both navigateToItem and onBackPressed use it, so neither may run before
     * onCreate.
     */
    private DrawerLayout drawerLayout;
    /**
     * Stays null until StartServicesRunnable calls initAdManager, hence the null checks in onPause
     * and onDestroy.
     */
    private AdManager adManager;
    /**
     * Holds the foreground flag, first-run flag, last update check time and token state; created
     * in onCreate before any other use.
     */
    PreferenceStore prefs;
    Context appContext;
    /**
     * Replaced on every resume by StartServicesRunnable; this class never reads it.
     */
    TextToSpeechHelper textToSpeechHelper;
    boolean initialized = false;

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        }
        // An open drawer is closed first so Back does not leave the screen; otherwise the default
        // handling pops the support back stack or finishes.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The mode is chosen before super.onCreate so the layout inflated below already uses the
        // stored day or night setting; restartActivity flips the stored value.
        if (InitApplication.getInstance().isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(bundle);
        setContentView(R.layout.main);
        this.appContext = getApplicationContext();
        this.prefs = new PreferenceStore(this.appContext);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Home is loaded directly and kept off the back stack, so Back from it leaves the
        // activity.
        navigateToItem(R.id.navHome);
        ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tvVersion)).setText(String.format("Version: %s", "2.0.0"));
        // Startup work runs one second after creation, through StartupRunnable, not inline.
        new Handler().postDelayed(new StartupRunnable(this), 1000L);
    }

    @Override
    public void onDestroy() {
        Debug.stopMethodTracing();
        if (adManager != null) {
            adManager.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseAd();
        }
        this.prefs.setActive(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The active flag tracks whether the screen is visible: it is set in onStart and onResume
        // and cleared in onPause and onStop.
        this.prefs.setActive(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.prefs.setActive(true);
        // Posted on each resume, so the speech helper and ad manager are built again two seconds
        // after every return to the screen.
        new Handler().postDelayed(new StartServicesRunnable(this), 2000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.prefs.setActive(false);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        navigateToItem(menuItem.getItemId());
        return true;
    }

    /**
     * Maps a drawer item id to an action. Items that open an outside app, a dialog or a request
     * leave fragment null, and only the four screen items replace the main container. Called from
     * the drawer and once from onCreate with the home id.
     */
    public void navigateToItem(int itemId) {
        Intent intent;
        Fragment fragment;
        switch (itemId) {
            case R.id.navAboutApp:
                AppUtils.showAboutDialog(this);
                fragment = null;
                break;
            case R.id.navCheckforUpdates:
                // Without a network this returns early and skips the drawer close and keyboard
                // hide at the end, so the drawer stays open behind the toast.
                if (!AppUtils.isNetworkAvailable(this.appContext)) {
                    ToastHelper.showToast(this.appContext, "Please check your internet connection");
                    return;
                }
                // Version comparison and the resulting dialog happen later in
                // VersionResponseListener.
                fetchLatestVersion();
                fragment = null;
                break;
            case R.id.navContactUs:
                AppUtils.sendFeedbackEmail(this);
                fragment = null;
                break;
            case R.id.navFollowUsOnInstagram:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampledev/"));
                startActivity(intent);
                fragment = null;
                break;
            case R.id.navFollowUsOnTwitter:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampledev"));
                startActivity(intent);
                fragment = null;
                break;
            case R.id.navHome:
                fragment = new ProverbsFragment();
                break;
            case R.id.navLikeUsOnFacebook:
                // Open the page in the Facebook app when it is installed, else in the browser
                intent = AppUtils.isPackageInstalled(this.appContext, "com.facebook.katana")
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/exampledev"))
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledev"));
                startActivity(intent);
                fragment = null;
                break;
            case R.id.navMoreApps:
                fragment = new MoreAppsFragment();
                break;
            case R.id.navNotifications:
                fragment = new NotificationsFragment();
                break;
            case R.id.navRatingMe:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telmetor.malayalamproverbs"));
                startActivity(intent);
                fragment = null;
                break;
            case R.id.navRegisterWithUs:
                // Same early return as the update check, so the drawer stays open here too.
                if (!AppUtils.isNetworkAvailable(this.appContext)) {
                    ToastHelper.showToast(this.appContext, "Please check your internet connection");
                    return;
                }
                fragment = new RegisterFragment();
                break;
            // A chooser wraps the send intent so the user picks the target app each time.
            case R.id.navTellToFriends: {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey,\n\nCheck out our Proverbs app for your smart phone. \n\nYou can download from https://play.google.com/store/apps/details?id=com.telmetor.malayalamproverbs");
                shareIntent.setType("text/plain");
                intent = Intent.createChooser(shareIntent, "Share by");
                startActivity(intent);
                fragment = null;
                break;
            }
            case R.id.navVisitOurWebsite:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vendor.example/"));
                startActivity(intent);
                fragment = null;
                break;
            case R.id.navWatchUsOnYouTube:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/exampledev"));
                startActivity(intent);
                fragment = null;
                break;
            default:
                fragment = null;
                break;
        }
        // Only the screen items reach here with a fragment.
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainScreen, fragment);
            // Every non-home screen is pushed under one shared name, so Back returns to the
            // previous screen; home replaces without an entry.
            if (itemId != R.id.navHome) {
                transaction.addToBackStack("root_fragment");
            }
            transaction.commit();
        }
        // Runs for every item that did not return early.
        this.drawerLayout.closeDrawer(Gravity.START);
        AppUtils.hideKeyboard(this);
    }

    /**
     * Startup work launched once per creation by StartupRunnable. The string result is always
     * empty and only marks completion.
     */
    class StartupTask extends AsyncTask<Void, Void, String> {
        StartupTask() {
        }

        @Override
        protected String doInBackground(Void... voidArr) {
            try {
                // The first-run flag is only cleared here; nothing else in this code depends on
                // the first run.
                if (Main.this.prefs.isFirstRun()) {
                    Main.this.prefs.setFirstRun(false);
                }
                // Opens a notification passed in the launch intent, if there is one.
                Main.this.showNotificationFragment();
                return "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            // When the emulator dialog is shown, everything below is skipped; that dialog's only
            // button finishes the activity.
            if (!Main.this.blockEmulators()) {
                try {
                    // All steps share one try, so an exception in one skips the rest, including
                    // the screen-view log.
                    Main.this.checkUpdateIfDue();
                    AppRatingManager.checkAppRating(Main.this);
                    Main.this.sendTokenToServer();
                    AppUtils.logScreenView(Main.this.getApplicationContext(), "Main");
                    FirebaseInstanceId.getInstance().getToken();
                    Log.d("Main", "Refreshed token received");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Whole days are counted with integer division, so the check needs at least 31 full days: 30
     * days and 20 hours gives 30, which is not above 30. A stored time of 0 makes the gap huge, so
     * a check would run at once.
     */
    private void checkUpdateIfDue() {
        long lastUpdateCheck = this.prefs.getLastUpdateCheck();
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Check quietly for a new version when more than 30 days have passed
        if ((timeInMillis - lastUpdateCheck) / DateUtils.DAY_IN_MILLIS > 30) {
            fetchLatestVersionQuietly();
            // Saved as soon as the request is queued, not when it succeeds, so a failed fetch
            // still waits another 31 days.
            this.prefs.setLastUpdateCheck(timeInMillis);
        }
    }

    /**
     * Builds the dialog from the server's HTML content field. A missing field throws
     * JSONException, which is caught and logged, so no dialog appears.
     */
    void showUpdateDialog(JSONObject jSONObject) {
        try {
            String content = jSONObject.getString("content");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Check for Updates");
            builder.setIcon(R.drawable.ic_launcher);
            StringBuilder sb = new StringBuilder();
            // Each list item gets a bullet entity prefix so items show a marker in the dialog
            // text.
            sb.append(content.replace("<li>", "<li>&bull; "));
            sb.append("<br>");
            String message = sb.toString();
            // API 24 and above use the flag-taking fromHtml; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                builder.setMessage(Html.fromHtml(message));
            }
            builder.setNeutralButton("Update Later", new DismissClickListener(this));
            builder.setPositiveButton("Update Now", new UpdateClickListener(this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the server version code is not above the installed one; the version text is fixed
     * in the string.
     */
    void showUpToDateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Check for Updates");
        builder.setIcon(R.drawable.ic_launcher);
        String str = "Version: 2.0.0<br><br>Your application is up to date.<br>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            builder.setMessage(Html.fromHtml(str));
        }
        builder.setNegativeButton("OK", new CancelClickListener(this));
        builder.show();
    }

    /**
     * POST with no JSON body. The reply goes to VersionResponseListener, which compares its
     * version_code with the installed code read here.
     */
    private void fetchLatestVersion() {
        int versionCode = AppUtils.getVersionCode(this, "com.telmetor.malayalamproverbs");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://mobile.vendor.example/updates/malayalam_proverbs.txt", (JSONObject) null, new VersionResponseListener(this, versionCode), new MainErrorListener(this));
        RequestQueueManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Same request as fetchLatestVersion but with different reply and error listeners; the 30-day
     * check uses it.
     */
    private void fetchLatestVersionQuietly() {
        int versionCode = AppUtils.getVersionCode(this, "com.telmetor.malayalamproverbs");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "http://mobile.vendor.example/updates/malayalam_proverbs.txt", (JSONObject) null, new VersionCheckListener(this, versionCode), new ErrorLogListener(this));
        RequestQueueManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Runs only when the launch intent carries a message extra, and the whole extras bundle
     * becomes the detail fragment's arguments.
     */
    private void showNotificationFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("message") != null) {
            // Removing the extra keeps a later run with the same intent, such as after
            // restartActivity, from opening the detail again.
            getIntent().removeExtra("message");
            Fragment notificationDetailFragment = new NotificationDetailFragment();
            notificationDetailFragment.setArguments(extras);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainScreen, notificationDetailFragment);
            // No back stack entry is added for the detail screen.
            transaction.commit();
        }
    }

    /**
     * Called from StartServicesRunnable after the speech helper is set up.
     */
    void initAdManager() {
        this.adManager = new AdManager(this);
        this.adManager.loadBannerAd();
    }

    boolean isEmulator() {
        try {
            // Six build fields are joined and lowercased, then searched for marker substrings; a
            // match on any one, such as a model string containing sdk, counts as an emulator.
            String lowerCase = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT + Build.MANUFACTURER).toLowerCase();
            return lowerCase.contains("generic") || lowerCase.contains("unknown") || lowerCase.contains("emulator") || lowerCase.contains("sdk") || lowerCase.contains("genymotion") || lowerCase.contains("x86") || lowerCase.contains("goldfish");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true after showing a dialog that cannot be cancelled and whose button finishes the
     * activity through FinishAppListener.
     */
    private boolean blockEmulators() {
        if (isEmulator()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("App Error");
            builder.setIcon(R.drawable.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage("This app is allowed to run only on real devices.");
            builder.setNegativeButton("OK", new FinishAppListener(this));
            builder.show();
            return true;
        }
        return false;
    }

    /**
     * Uploads the stored messaging token only when it is marked new and is non-empty.
     * TokenResponseListener clears the new mark on a Success reply; otherwise the upload repeats
     * on the next startup.
     */
    private void sendTokenToServer() {
        try {
            String fcmToken = this.prefs.getFcmToken();
            // A null token would throw here and be caught below, skipping the upload.
            if (this.prefs.isNewFcm() && !fcmToken.equals("")) {
                RequestQueueManager.getInstance(getApplicationContext()).addToRequestQueue(new SaveTokenRequest(this, Request.Method.POST, "http://mobile.vendor.example/firebase/push_notification/save_token.php", new TokenResponseListener(this), new TokenErrorListener(this), fcmToken));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Flips the stored night-mode flag based on the mode now in effect, then finishes and
	 * relaunches with the same intent; onCreate of the new instance applies the flag.
	 */
	public void restartActivity() {

		int currentNightMode = AppCompatDelegate.getDefaultNightMode();
		if (currentNightMode == AppCompatDelegate.MODE_NIGHT_YES) {
			InitApplication.getInstance().setNightMode(false);
		} else {
			InitApplication.getInstance().setNightMode(true);
		}

		Intent intent = getIntent();

		// Transitions are zeroed both before finish and before the relaunch, and the intent
		// carries the no-animation flag, so the swap shows no animation.
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();

		overridePendingTransition(0, 0);
		startActivity(intent);
	}
}
