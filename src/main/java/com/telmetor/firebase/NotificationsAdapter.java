/*
 * Feeds the notifications list. Each row is a map keyed col0 to col3, holding the id, title,
 * message and time as text. The adapter keeps two lists: all items, and the items a title-prefix
 * filter leaves visible. Both start as the same list object the fragment passed in, so clearing or
 * removing through one changes the other until a filter result replaces the visible list. Each
 * row's delete button carries its position as a tag, which DeleteButtonListener reads to find the
 * row's database id and ask for confirmation.
 */
package com.telmetor.firebase;

import android.app.AlertDialog;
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

class NotificationsAdapter extends BaseAdapter implements Filterable {
    //*************************************************
    private ArrayList<HashMap<String, String>> visibleItems;        //Contains the "visible" items in the data set that match the criteria of the filter.
    /**
     * This list is package-visible because DeleteButtonListener looks up rows in it by the
     * button's position.
     */
    ArrayList<HashMap<String, String>> allItems;                    //Contains all the items in the data set.
    private String[] columnKeys;
    private LayoutInflater inflater;
    private NotificationFilter filter = new NotificationFilter();
    AlertDialog deleteDialog;
    /**
     * One builder is shared by every row's delete prompt. Each click sets its message and buttons
     * again before creating a new dialog.
     */
    AlertDialog.Builder dialogBuilder;
    Context context;
    NotificationStore database;






    //*************************************************
    NotificationsAdapter(Context context, ArrayList<HashMap<String, String>> allItems) {
        //Initialise
        this.visibleItems = allItems;
        this.allItems = allItems;
        // These are the map keys for id, title, message and time, in that order. They must match
        // the keys the fragment uses when it builds each row.
        this.columnKeys = new String[]{"col0", "col1", "col2", "col3"};
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.dialogBuilder = new AlertDialog.Builder(context);

        database = new NotificationStore(context);
        // The store is opened once here, and ConfirmDeleteListener deletes rows through it.
        database.open();

    }//constructor


    
    

    //*********************************************
    final void removeItem(int position)
    {
        // The int parameter makes List.remove act by index, not by value. An out-of-range index
        // throws and is caught here, which leaves the list and the view unchanged.
        try
        {
            //Remove item from array list.
            this.allItems.remove(position);
            this.notifyDataSetChanged();
            
        }//try.
        catch (Exception ex)
        {
            //Print the strack trace
            ex.printStackTrace();
            
        }//catch.

    }//removeItem

    
    
    
    
    //*********************************************
    void refresh()
    {
        // Only redraws the rows. It does not reread the database, so callers must change the
        // shared list first.
        this.notifyDataSetChanged();
        
        
    }//refresh




    //*********************************************
    @Override
    public int getCount() {
        return visibleItems.size();

    }//getCount




    //*********************************************
    @Override
    public Filter getFilter() {
        return filter;

    }//getFilter




    //*********************************************
    @Override
    public Object getItem(int pos) {
        return visibleItems.get(pos);

    }//getItem





    //*********************************************
    @Override
    public long getItemId(int pos) {
        // The row position serves as the item id; the database id is kept in the col0 value
        // instead.
        return pos;

    }//getItemId






    //*********************************************************
    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        HashMap<String, String> item;



        // A new row gets its holder and delete listener only once, when it is first inflated.
        if (view == null) {
            //Inflate row for the first time.
            view = inflater.inflate(R.layout.notifications_row, parent, false);


            //Create a view holder object.
            holder = new ViewHolder();


            //Link to column text views
            holder.idView = (TextView) view.findViewById(R.id.column0);
            holder.titleView = (TextView) view.findViewById(R.id.column1);
            holder.messageView = (TextView) view.findViewById(R.id.column2);
            holder.timeView = (TextView) view.findViewById(R.id.column3);
            holder.deleteButton = (Button) view.findViewById(R.id.deleteButton);

            
            //Attach row delete button listener
            holder.deleteButton.setOnClickListener(new DeleteButtonListener(this));
            
            //Attach to view object.
            view.setTag(holder);

        }
        else {
            // A reused view keeps its holder in its tag. The delete button's position tag is still
            // rewritten below on every bind, because the recycled row may now show a different
            // position.
            holder = (ViewHolder) view.getTag();

        }//else



        //Get data map associated with that row
        item = this.visibleItems.get(pos);


        //Display text in each of the texts.
        holder.idView.setText(item.get(columnKeys[0]));
        holder.titleView.setText(item.get(columnKeys[1]));
        holder.titleView.setTypeface(null, Typeface.BOLD);
        holder.messageView.setText(item.get(columnKeys[2]));
        holder.timeView.setText(item.get(columnKeys[3]));
        
        
        //Set additional properties on delete button
        holder.deleteButton.setTag(pos);


        return view;

    }//getView







    //*********************************************************
    static class ViewHolder {
        TextView idView;
        TextView titleView;
        TextView messageView;
        TextView timeView;
        Button deleteButton;


    }//ViewHolder






    //**********************************************************
    private class NotificationFilter extends Filter {
        //***********************************


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            int nItems;
            String title;
            String query;
            ArrayList<HashMap<String, String>> filtered, src;
            FilterResults results;



            //Initialise
            query = constraint.toString();
            results = new FilterResults();
            // Filtering always starts from the full list, so narrowing and then widening the query
            // brings rows back.
            src = allItems;

            //Get the number of items.
            nItems = src.size();
            filtered = new ArrayList<HashMap<String, String>>(nItems);

            
            //Cycle through all items.
            for (int i = 0; i < nItems; i++) {
                //Get the row from the list.
                HashMap<String, String> row = src.get(i);

                title = row.get(columnKeys[1]);

                // Matching is a case-sensitive prefix test on the title. For titles "Hello" and
                // "help", the query "He" keeps only "Hello", and an empty query keeps both.
                if (title.startsWith(query)) {
                    filtered.add(row);
                    
                }//if


            }//for


            //Record the final results.
            results.values = filtered;
            results.count = filtered.size();


            return results;

        }//performFiltering






        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Replacing visibleItems makes getCount, getItem and getView
            // use the filtered list, which is a new list separate from allItems.
            visibleItems = (ArrayList<HashMap<String, String>>)results.values;
            notifyDataSetChanged();
            
        }//publishResults
        
        


    }//NotificationFilter
    



}//NotificationsAdapter
