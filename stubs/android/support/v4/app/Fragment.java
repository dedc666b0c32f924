/*
 * Stand-in for the support library's Fragment, with the short names that the app calls:
 * c(Bundle) created, N() view destroyed, J() destroyed, f(boolean) has an options menu,
 * b(MenuItem) option chosen, m/i set/get arguments, p() its manager.
 */
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    FragmentActivity activity;
    FragmentManager manager;
    View view;
    int containerId;
    boolean created;
    boolean hasOptionsMenu;
    private Bundle arguments;

    public final FragmentActivity getActivity() {
        return activity;
    }

    public void c(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean b(MenuItem item) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void N() {
    }

    public void J() {
    }

    public final void f(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public void m(Bundle args) {
        arguments = args;
    }

    public final Bundle i() {
        return arguments;
    }

    public final FragmentManager p() {
        return manager;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
