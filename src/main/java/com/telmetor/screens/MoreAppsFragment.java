/*
 * Screen listing other apps: on view creation it builds a fixed table of titles and store URLs,
 * binds it to the list through MoreAppsAdapter and routes taps to MoreAppsItemClickListener, which
 * calls openApp. openApp launches the app directly when it has a launch intent and otherwise opens
 * its store page. The options menu's home item returns to the proverbs list through AppUtils.
 */
package com.telmetor.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telmetor.malayalamproverbs.R;

@SuppressWarnings("Convert2Diamond")
public class MoreAppsFragment extends android.support.v4.app.Fragment {

    /**
     * A launch intent wins when the package has one; otherwise the URL is opened with ACTION_VIEW.
     * substring throws on a URL shorter than 46 characters, which is why the click listener skips
     * empty URLs before calling this.
     */
    void openApp(String storeUrl) {

        Intent intent;
        // Strip the store URL prefix to get the application id
        String appId = storeUrl.substring(46);

        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(appId);

        if (launchIntent != null) {
            intent = launchIntent;
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        }

        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.more_apps, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the activity calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.more_apps, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.more_apps);

        try {
            // Row order matters: MoreAppsAdapter picks icons and paid labels by index, and the
            // empty URL in the last row marks an entry whose taps are ignored.
            String[][] items = new String[][]{
                    {"English English Dictionary", "https://play.google.com/store/apps/details?id=com.telmetor.englishdictionary"},
                    {"English Chinese Dictionary", "https://play.google.com/store/apps/details?id=com.telmetor.chinesedictionary"},
                    {"Number to Words Converter", "https://play.google.com/store/apps/details?id=com.telmetor.numbertowords"},
                    {"English Malayalam Dictionary", "https://play.google.com/store/apps/details?id=com.telmetor.malayalam_dictionary"},
                    {"English Malayalam Dictionary Pro", "https://play.google.com/store/apps/details?id=com.telmetor.malayalamdictionarypro"},
                    {"English Hindi Dictionary", "https://play.google.com/store/apps/details?id=com.telmetor.hindidictionary"},
                    {"English Hindi Dictionary Pro", "https://play.google.com/store/apps/details?id=com.telmetor.hindidictionarypro"},
                    {"English Arabic Dictionary", "https://play.google.com/store/apps/details?id=com.telmetor.arabicdictionary"},
                    {"Malayalam Useful Words", "https://play.google.com/store/apps/details?id=com.telmetor.usefulwords"},
                    {"Malayalam Keyboard", "https://play.google.com/store/apps/details?id=com.telmetor.malayalamkeyboard"},
                    {"English Verbs", "https://play.google.com/store/apps/details?id=com.telmetor.englishverbs"},
                    {"Spoken English Malayalam", "https://play.google.com/store/apps/details?id=com.telmetor.spokenenglishmalayalam"},
                    {"Spoken Arabic with English", "https://play.google.com/store/apps/details?id=com.telmetor.spokenarabicenglish"},
                    {"Malayalam Proverbs", ""},
            };

            ListView listView = (ListView) getActivity().findViewById(R.id.lvMoreApps);
            listView.setAdapter(new MoreAppsAdapter(getActivity(), items));
            listView.setOnItemClickListener(new MoreAppsItemClickListener(this, items));

            // Setting the Analytics
            AppUtils.logScreenView(getActivity(), "More Apps");

        } catch (Exception e) {
            // Any failure in building or binding the list is printed, which leaves the list
            // without an adapter.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.handleHomeMenuItem(getActivity(), item);
        // Returns true for every item, including ones handleHomeMenuItem ignores, so each menu
        // selection counts as handled here.
        return true;
    }
}
