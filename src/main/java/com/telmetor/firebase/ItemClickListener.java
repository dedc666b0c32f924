package com.telmetor.firebase;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telmetor.malayalamproverbs.R;
import com.telmetor.screens.AppUtils;

/**
 * Opens the detail screen for a tapped row.
 */
class ItemClickListener
        implements AdapterView.OnItemClickListener {
    //*************************************************
    final NotificationsFragment owner;


    //*************************************************
    ItemClickListener(NotificationsFragment nf) {
        owner = nf;
    }//constructor





    //*************************************************
    @Override
    public void onItemClick(AdapterView<?> parent, final View v, final int position, final long id) {
        // Values are read from the row's text views rather than the data set, so they match
        // exactly what is shown.
        String title, message, time;

        
        //Get title, message and time of the row.
        title = ((TextView)v.findViewById(R.id.column1)).getText().toString();            
        message = ((TextView)v.findViewById(R.id.column2)).getText().toString();
        time = ((TextView)v.findViewById(R.id.column3)).getText().toString();


        //Use bundle to pass the data.
        Bundle bundle = new Bundle();
        
        //Add parameters to the bundle.
        bundle.putString("title", title);
        bundle.putString("message", message);
        // The detail screen shows "now" only when time is null; this always passes the row's time
        // text.
        bundle.putString("time", time);

        
        //Replace the current fragment with the detail fragment,
        //while transferring the bundle to the detail fragment.
        AppUtils.replaceFragment(owner.getActivity(), new NotificationDetailFragment(), bundle);
        
        
    }//onItemClick

    
    
    
    


}//ItemClickListener
