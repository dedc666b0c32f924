/*
 * Stand-in for the design library's NavigationView: a list that shows its header layout and the
 * items of its menu (the headerLayout and menu attributes of its layout); getHeaderView(0) is the
 * header.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;

public class NavigationView extends ListView implements AdapterView.OnItemClickListener {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final View header;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = LayoutInflater.from(context).inflate(resourceAttribute(context, attrs, "headerLayout"), this, false);
        addHeaderView(header, null, false);
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(resourceAttribute(context, attrs, "menu"), menu);
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle());
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        setOnItemClickListener(this);
    }

    private static int resourceAttribute(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        int resource = values.getResourceId(0, 0);
        values.recycle();
        return resource;
    }

    /** The header view at that index. */
    public View getHeaderView(int index) {
        return header;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onNavigationItemSelected(menu.getItem(position - getHeaderViewsCount()));
        }
    }
}
