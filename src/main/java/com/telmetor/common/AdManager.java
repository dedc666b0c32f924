package com.telmetor.common;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telmetor.malayalamproverbs.R;

/**
 * Loads, pauses and destroys the banner ad in the main layout's banner slot.
 */
public class AdManager {

    private final AdView adView;

    public AdManager(Activity activity) {
        // Must run after the activity's content view is set; otherwise adView is null and every
        // later call throws.
        adView = (AdView) activity.findViewById(R.id.adView);
    }

    public void loadBannerAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pauseAd() {
        adView.pause();
    }

    public void destroyAd() {
        adView.destroy();
    }
}
