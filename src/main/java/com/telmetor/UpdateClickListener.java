package com.telmetor;

import android.content.DialogInterface;

import com.telmetor.malayalamproverbs.R;

/**
 * The positive action of an update dialog. It holds the activity so the tap can navigate.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    final Main mainActivity;

    UpdateClickListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store page of this app, as the drawer's Rate item opens it
        this.mainActivity.navigateToItem(R.id.navRatingMe);
    }
}
