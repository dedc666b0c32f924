/*
 * Filterable list adapter for the proverbs: it keeps the full row list in allItems and the rows
 * being shown in displayedItems, and getView binds each shown row's English and Malayalam text
 * plus a play button whose tag carries the English text. Filtering matches the search text against
 * the English column; publishing the result swaps displayedItems for the filtered list and
 * refreshes the list. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.telmetor.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telmetor.malayalamproverbs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

class ProverbAdapter extends BaseAdapter implements Filterable {

    Typeface typeface;
    LayoutInflater inflater;
    private Context context;

    // Word Filter Implementation
    private ProverbFilter filter = new ProverbFilter();

    /**
     * Both fields start as the same list object; only publishResults reassigns displayedItems, so
     * allItems stays the unfiltered source for every later filter.
     */
    ArrayList<HashMap<String, String>> allItems;
    ArrayList<HashMap<String, String>> displayedItems;

    ProverbAdapter(Context context, ArrayList<HashMap<String, String>> displayedItems) {

        this.displayedItems = displayedItems;
        this.allItems = displayedItems;

        inflater = LayoutInflater.from(context);
        this.context = context;

        typeface = AppUtils.loadFont(this.context);
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return displayedItems.get(i);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        // Listeners are attached once per inflated row and act through the holder, so a recycled
        // row keeps them and only its data is rebound below.
        if (view == null) {
            view = inflater.inflate(R.layout.proverbs_row, parent, false);

            holder = new ViewHolder();
            holder.englishText = (TextView) view.findViewById(R.id.column1);
            holder.malayalamText = (TextView) view.findViewById(R.id.column2);
            holder.playButton = (Button) view.findViewById(R.id.btnPlayWord);
            holder.pauseButton = (Button) view.findViewById(R.id.btnPauseWord);

            holder.playButton.setOnClickListener(new PlayClickListener(this, holder));

            holder.pauseButton.setOnClickListener(new PauseClickListener(this, holder));

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HashMap<String, String> item = displayedItems.get(position);

        holder.englishText.setText(item.get("col1"));
        holder.malayalamText.setText(item.get("col2"));
        holder.malayalamText.setTypeface(this.typeface);
        // The tag is rebound on every call because PlayClickListener reads it at click time;
        // without this a recycled row would speak the proverb it showed before.
        holder.playButton.setTag(item.get("col1"));

        return view;
    }

    static class ViewHolder {
        TextView englishText;
        TextView malayalamText;
        Button playButton;
        Button pauseButton;
    }

    private class ProverbFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test on col1: "love" matches "Love is
            // blind", and an empty constraint matches every row, restoring the full list.
            constraint = constraint.toString().toLowerCase(Locale.UK);
            FilterResults result = new FilterResults();

            // Reads from allItems, not displayedItems, so widening a search again (for example
            // "lov" back to "lo") brings back rows an earlier filter removed.
            ArrayList<HashMap<String, String>> local = allItems;
            int count = local.size();
            ArrayList<HashMap<String, String>> filteredItems =
                    new ArrayList<HashMap<String, String>>(count);

            //noinspection unchecked,MismatchedQueryAndUpdateOfCollection
            filteredItems.clear();

            for (int i = 0; i < count; i++) {

                HashMap<String, String> row = local.get(i);
                String firstColumn = row.get("col1");

                if (firstColumn.toLowerCase(Locale.UK).contains(constraint)) {
                    filteredItems.add(row);
                }
            }

            result.values = filteredItems;
            result.count = filteredItems.size();
            return result;
        }

        /**
         * Filter runs performFiltering on a worker thread and this method on the UI thread; after
         * the swap, notifyDataSetChanged makes getCount and getView use the new list.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            //noinspection unchecked
            displayedItems = (ArrayList<HashMap<String, String>>) results.values;
            notifyDataSetChanged();
        }
    }
}
