/*
 * Stand-in for the support library's FragmentTransaction: replace(int, Fragment) replaces what the
 * container shows, commit() commits on the main thread.
 */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;

public class FragmentTransaction {

    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;
    private boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Replaces the fragment shown in the container. */
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        return this;
    }

    /** Commits: runs now on the main thread, else is posted to it. */
    public int commit() {
        Runnable commit = () -> manager.replace(containerId, fragment, addToBackStack);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            commit.run();
        } else {
            new Handler(Looper.getMainLooper()).post(commit);
        }
        return 0;
    }
}
