/*
 * List adapter for the more-apps screen: each row shows the title from column 0 of a two-column
 * string table, a price label and an icon chosen by the row's position. Rows are recycled through
 * convertView, and the layout inflater is fetched from the activity on first use. The
 * position-to-icon mapping follows the table order built in MoreAppsFragment, so reordering that
 * table needs matching changes here.
 */
package com.telmetor.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetor.malayalamproverbs.R;

public class MoreAppsAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Each entry holds a title at index 0; index 1, the store URL, is read by the click listener,
     * not by this adapter.
     */
    private String[][] items;
    private LayoutInflater inflater;

    MoreAppsAdapter(Activity activity, String[][] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String[] getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        try {
            if (inflater == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Reuses the recycled row when there is one; only a null convertView inflates a new
            // row layout.
            if (convertView == null) {
                v = inflater.inflate(R.layout.row_more_apps, null);
            }

            TextView txtTitle = (TextView) v.findViewById(R.id.title);
            TextView txtDesc = (TextView) v.findViewById(R.id.description);
            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);

            txtTitle.setText(items[position][0]);
            // Every row starts labelled free; positions 4 and 6 overwrite the label with the paid
            // string in the switch below.
            txtDesc.setText(activity.getString(R.string.free));

            // Icons follow list position: for example positions 3 and 4 share one icon and 4
            // differs only by its paid label; a position with no case keeps whatever image the
            // view already had.
            switch (position) {
                case 0:
                    imageView.setImageResource(R.drawable.icon_ed);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.icon_cd);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.icon_ntw);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.icon_md);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.icon_md);
                    txtDesc.setText(activity.getString(R.string.paid));
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.icon_hd);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.icon_hd);
                    txtDesc.setText(activity.getString(R.string.paid));
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.icon_ad);
                    break;
                case 8:
                    imageView.setImageResource(R.drawable.icon_uw);
                    break;
                case 9:
                    imageView.setImageResource(R.drawable.icon_mk);
                    break;
                case 10:
                    imageView.setImageResource(R.drawable.icon_ev);
                    break;
                case 11:
                    imageView.setImageResource(R.drawable.icon_sem);
                    break;
                case 12:
                    imageView.setImageResource(R.drawable.icon_sae);
                    break;
                case 13:
                    imageView.setImageResource(R.drawable.icon_mp);
                    break;
            }

        } catch (Exception e) {
            // Any failure while binding is printed, and the row view is returned as it stands.
            e.printStackTrace();
        }

        return v;
    }
}
