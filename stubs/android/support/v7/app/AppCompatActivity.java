/*
 * Stand-in for the support library's AppCompatActivity: applies the default night mode when the
 * activity is created (the dark theme for MODE_NIGHT_YES) and sets a Toolbar as the action bar.
 */
package android.support.v7.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            getTheme().applyStyle(android.R.style.ThemeOverlay_Material_Dark, true);
        }
        super.onCreate(savedInstanceState);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
