package com.telmetor.firebase;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telmetor.malayalamproverbs.R;
import com.telmetor.screens.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows all stored notifications and reloads them whenever a push arrives while it is open.
 */
public class NotificationsFragment extends android.support.v4.app.Fragment {

    private ListView listView;
    NotificationStore database;
    List<NotificationItem> notifications;
    NotificationsAdapter adapter;
    /**
     * Handed to each new adapter as its allItems, so both share this list.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    /**
     * Must match the keys NotificationsAdapter uses for id, title, message and time.
     */
    String[] columnKeys = new String[]{"col0", "col1", "col2", "col3"};
    AlertDialog.Builder dialogBuilder;
    AlertDialog deleteAllDialog;


    /**
     * The receiver is registered when the view is set up and unregistered in onDestroyView().
     */
    private BroadcastReceiver   receiver =
        new ReloadReceiver(this);






    //**************************************************************
    final void loadNotifications()
    {
        String id, time;
        String title, message;


        //Open database
        database = new NotificationStore(getActivity());
        // The store is closed at the end, but each new adapter opens its own store for row
        // deletes.
        database.open();

        //Get notification list.
        notifications = database.getAll();

        //Clear the list.
        items.clear();

        //Check if there are notifications.
        for (int i = 0; i < notifications.size(); i++) {
            //Get notification details from the key value pairs.
            id = notifications.get(i).getId();
            title = notifications.get(i).getTitle();
            message = notifications.get(i).getMessage();
            time = notifications.get(i).getTime();

            //Build data for the list.
            HashMap<String, String> row = new HashMap<String, String>();
            row.put(columnKeys[0], id);
            row.put(columnKeys[1], title);
            row.put(columnKeys[2], message);
            row.put(columnKeys[3], time);


            //Add row to the list.
            items.add(row);

        } //for


        //Create adapter.
        adapter = new NotificationsAdapter(getActivity(), items);

        //Assign adapter
        listView.setAdapter(adapter);

        //Close database
        database.close();


    }//loadNotifications





    //**************************************************************
    //Lifecycle callback: closes the database if it was opened.
    @Override
    public void onDestroy() {
        // The store is closed again here even though loadNotifications already closed it.
        if (database != null) {
            //Close the database
            database.close();
        }//if.

        //Call the super method.
        super.onDestroy();

    }





    //**************************************************************
    //Lifecycle callback: stops listening for notification broadcasts.
    @Override
    public void onDestroyView() {
        //Call the super method.
        super.onDestroyView();
        
        //Stop listening for requests to refresh the notifications.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        

    }





    //**************************************************************
    //Inflates the layout and finds the list view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView;


        //Load layout
        mainView = inflater.inflate(R.layout.notifications_main, container, false);

        //Get list view.
        listView = (ListView) mainView.findViewById(R.id.listWords);

        return mainView;

    }





    //**************************************************************
    //Inflates the options menu.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Inflate layout
        inflater.inflate(R.menu.notifications, menu);

        //Call super method.
        super.onCreateOptionsMenu(menu, inflater);

    }
    


    
    
 
    
    
    
    

    //**************************************************************
    //Sets up the view once it has been created.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Call the super method.
        super.onViewCreated(view, savedInstanceState);

        try {
            //Change action bar title
            getActivity().setTitle(R.string.notifications);


            //Listen for requests to refresh the 
            //notifications when open, .e.g. after 
            //installing a new push notifications.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("PUSH_NOTIFICATIONS_VIEW"));

            //Listen for item clicks
            listView.setOnItemClickListener(new ItemClickListener(this));


            //Load notifications
            loadNotifications();

        }//try 
        catch (Exception ex) {
            //Print stack trace.
            ex.printStackTrace();

        }//catch


    }






    //**************************************************************
    //Handles a selected menu item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Check if user selected Delete All menu...
        //and prompt for deletion.
        if (item.getItemId() == R.id.mnu_delete_all) {
            //Check if there are any notifications in the list.
            if (adapter.getCount() == 0) {
                //Just immediately return.
                return true;

            }//if
            else {
                //Display confirmation dialog
                dialogBuilder = new AlertDialog.Builder(getActivity());
                dialogBuilder.setMessage("Are you sure you want to delete all Notifications?");
                dialogBuilder.setCancelable(true)
                        .setNegativeButton("Yes", new ConfirmDeleteAllListener(this))
                        .setPositiveButton("No", new CancelDeleteAllListener(this));

                //Create and display the alert dialog.
                deleteAllDialog = dialogBuilder.create();
                deleteAllDialog.show();

                //Return true to indicate the
                //particular menu item was handled here.    
                return true;

            }//else

        }//if


        //Let the shared handler process any other menu item.
        AppUtils.handleHomeMenuItem(getActivity(), item);
        // Every menu item counts as handled here.
        return true;

    }






    //**************************************************************
    //Indicates that the fragment has its own menu.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Call the super method.
        super.onCreate(savedInstanceState);

        //Indicate that the fragment has its own menu.
        setHasOptionsMenu(true);

    }


}//NotificationsFragment
