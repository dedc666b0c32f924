/*
 * Stand-in for the support library's FragmentManager: one fragment shown in its container at a
 * time, with a back stack of the fragments that transactions replaced.
 */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

    private final FragmentActivity activity;
    private final ArrayList<Fragment> backStack = new ArrayList<>();
    Fragment current;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Begins a transaction. */
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Pops the back stack: the last replaced fragment is shown again; false when it is empty. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        Fragment previous = backStack.remove(backStack.size() - 1);
        show(previous == null ? current.containerId : previous.containerId, previous, false);
        return true;
    }

    void replace(int containerId, Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            backStack.add(current);
        }
        show(containerId, fragment, addToBackStack);
    }

    void destroy() {
        if (current != null) {
            removeView(current);
            current.onDestroy();
            current = null;
        }
    }

    private void show(int containerId, Fragment next, boolean keepOld) {
        Fragment old = current;
        if (old != null) {
            removeView(old);
            if (!keepOld) {
                old.onDestroy();
            }
        }
        current = next;
        if (next != null) {
            next.activity = activity;
            next.manager = this;
            next.containerId = containerId;
            if (!next.created) {
                next.created = true;
                next.onCreate(null);
            }
            ViewGroup container = (ViewGroup) activity.findViewById(containerId);
            View view = next.onCreateView(activity.getLayoutInflater(), container, null);
            next.view = view;
            if (view != null) {
                container.addView(view);
                next.onViewCreated(view, null);
            }
        }
        activity.invalidateOptionsMenu();
    }

    private void removeView(Fragment fragment) {
        if (fragment.view != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.view = null;
            fragment.onDestroyView();
        }
    }
}
