/*
 * Registration screen that loads a remote form into a JavaScript-enabled WebView, passing the app
 * name and version as query parameters. RegisterWebViewClient keeps navigation inside the WebView
 * and shows a non-cancelable progress dialog while a page loads, using a small state field to
 * decide when to close it. The home menu item returns to the proverbs list through AppUtils.
 */
package com.telmetor.screens;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmetor.malayalamproverbs.R;

public class RegisterFragment extends android.support.v4.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.register, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.common, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setting the Title
        getActivity().setTitle("Register With Us");

        WebView myWebView = (WebView) getActivity().findViewById(R.id.myWebView);
        myWebView.getSettings().setJavaScriptEnabled(true);

        String appBaseUrl = "https://mobile.vendor.example/register/index.php?appname=";
        String appName = "Android: Malayalam Proverbs";
        String appVersion = "2.0.0";

        //noinspection StringConcatenationMissingWhitespace
        myWebView.loadUrl(appBaseUrl + appName + "&version=" + appVersion);
        myWebView.setWebViewClient(new RegisterWebViewClient());

        // Setting the Analytics
        AppUtils.logScreenView(getActivity(), "Register");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.handleHomeMenuItem(getActivity(), item);
        return true;
    }

    public class RegisterWebViewClient extends WebViewClient {

        /**
         * pageState holds the last event seen: loadingState after onPageStarted, redirectState
         * after a link has been intercepted.
         */
        private final int loadingState = 1;
        private final int redirectState = 2;
        private int pageState;
        AlertDialog progressDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true so the system does not hand
            // it elsewhere; the redirect mark makes onPageFinished leave the dialog up until the
            // new page starts.
            pageState = redirectState;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageState = loadingState; //loading started

            // Keeps to one dialog at a time: a new one appears only when none exists or the last
            // one has closed, and it is indeterminate and cannot be canceled by the user.
            if (progressDialog == null || !progressDialog.isShowing()) { //show dialog

                progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true, false);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Closes the dialog only when no redirect was recorded since the last page start, then
            // clears the field so the next start shows a fresh dialog.
            if (pageState == loadingState && progressDialog != null) { //stop spinning dialog

                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
