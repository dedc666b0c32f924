/*
 * Stand-in for the support library's DrawerLayout: the child whose layout_gravity is start is
 * the drawer, shown over the content while open.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Opening or closing changes the drawer's visibility at once and calls the listeners right away,
 * where the library slides the drawer and calls them when the slide ends.
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), Gravity.START)) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** Is the drawer at that gravity open. */
    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer at that gravity. */
    public void closeDrawer(int gravity) {
        setOpen(gravity, false);
    }

    public void openDrawer(int gravity) {
        setOpen(gravity, true);
    }

    private void setOpen(int gravity, boolean open) {
        View drawer = findDrawer(gravity);
        // When no drawer has that gravity, nothing happens here, where the library throws
        // IllegalArgumentException.
        if (drawer == null || isDrawerOpen(gravity) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        for (DrawerListener listener : listeners) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i), gravity)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static boolean isDrawer(View child, int gravity) {
        int mask = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        return (((LayoutParams) child.getLayoutParams()).gravity & mask) == (gravity & mask);
    }
}
