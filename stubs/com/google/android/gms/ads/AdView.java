/*
 * Stand-in for the ad SDK's banner AdView (the ad service can't be had): once loaded it shows a
 * solid placeholder banner; pause and destroy change its state, which getState() tells.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private String state = "new";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
        state = "loaded";
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(255, 193, 7));
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getSuggestedMinimumHeight());
    }

    public void pause() {
        state = "paused";
    }

    public void destroy() {
        state = "destroyed";
        setVisibility(GONE);
    }

    public String getState() {
        return state;
    }
}
