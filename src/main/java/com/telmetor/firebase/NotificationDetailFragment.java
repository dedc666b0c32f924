package com.telmetor.firebase;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmetor.malayalamproverbs.R;
import com.telmetor.screens.AppUtils;
import com.telmetor.screens.ProverbsFragment;

/**
 * Shows one notification's title, message and time; it is switched to a newer push when one
 * arrives while it is open.
 */
public class NotificationDetailFragment extends android.support.v4.app.Fragment {
    TextView  titleView;
    TextView  messageView;
    TextView  timeView;
    
    
    //This broadcast receiver will receive notifications when a new 
    //one arrives.
    private BroadcastReceiver   receiver =
            new DetailReceiver(this);


    //*************************************************
    //Lifecycle callback: stops listening for notification broadcasts.
    @Override
    public void onDestroyView() {
        //Call the super method.
        super.onDestroyView();

        //Stop listening for new notification details.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }





    //*************************************************
    //Inflates the layout.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView;


        //Load layout
        mainView = inflater.inflate(R.layout.notifications_view, container, false);

        return mainView;

    }





    //*****************************************************************
    //Inflates the options menu.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //Inflate the menu
        inflater.inflate(R.menu.common, menu);

    }





    //*****************************************************************
    //Sets up the view once it has been created.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are looked up from the activity, not from the view passed in.
        Bundle  args;
        
        
        //Call the super method.
        super.onViewCreated(view, savedInstanceState);

        //Change action bar title
        getActivity().setTitle(R.string.notifications);

        //Listen for requests to update the UI with 
        //new notification details based on new push 
        //notifications.        
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("PUSH_NOTIFICATIONS_VIEW"));

        
        //Get views
        titleView = (TextView)getActivity().findViewById(R.id.tvTitle);
        messageView = (TextView) getActivity().findViewById(R.id.tvMessage);
        timeView = (TextView)getActivity().findViewById(R.id.tvDate);


        //Set their content from the bundle.
        args = getArguments();

        // Without arguments the views keep their layout text until a push arrives.
        if (args != null)
        {
            //Populate fields
            titleView.setText(args.getString("title"));
            messageView.setText(args.getString("message"));

            // No time means a live push was passed in, so "now" is shown.
            if (args.getString("time") == null)
            {
                //No time was passed.
                timeView.setText("now");
                
                
            }//if
            else
            {
                //Set time field.
                timeView.setText(args.getString("time"));
                
                
            }//else
            
            
        }//outer if


    }






    //*****************************************************************
    //Handles a selected menu item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Create proverb fragment here ...
        if (item.getItemId() == R.id.mnuHome) {
            ProverbsFragment fragment = new ProverbsFragment();


            // Pops the back stack before adding the proverbs screen, so that back does not return
            // here.
            getFragmentManager().popBackStackImmediate();

            //Show the proverbs fragment in the main screen container.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mainScreen, fragment);
            // Replaces what the container shows with the proverbs screen.
            transaction.commit();
        }//if
        else
        {
            //Let the shared handler process any other menu item.
            AppUtils.handleHomeMenuItem(getActivity(), item);

        }//else
            
      

        // Every menu item counts as handled here.
        return true;

    }




    //*************************************************
    //Indicates that the fragment has its own menu.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Call the super method.
        super.onCreate(savedInstanceState);

        //Indicate that the fragment has its own menu.
        setHasOptionsMenu(true);
    }




}//NotificationDetailFragment
