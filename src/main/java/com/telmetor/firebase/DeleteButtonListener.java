package com.telmetor.firebase;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

/**
 * Handles a row's delete button: reads that row's database id and asks for confirmation before
 * deleting.
 */
class DeleteButtonListener
        implements View.OnClickListener {


    //*****************************************************
    final NotificationsAdapter owner;






    //*****************************************************
    DeleteButtonListener(NotificationsAdapter na) {
        owner = na;

    }//constructor


    
    
    
    
    //*****************************************************
    @Override
    public void onClick(View v) {
        HashMap<String, String> datasetItem;
        long notificationId;

        
        String s;
        Integer position;

        
        //Get position of the row that was clicked.
        position = (Integer)v.getTag();

        
        //Get notification Id associated with the view that was clicked.
        datasetItem = owner.allItems.get(position);
        s = datasetItem.get("col0");
        // "col0" holds the database id as text; a value that is not a number throws
        // NumberFormatException.
        notificationId = Long.parseLong(s);

        Log.i("Error", v.getTag().toString());
        
        
        //Prompt upon deletion.
        owner.dialogBuilder.setMessage("Are you sure you want to delete this notification?")
                .setCancelable(true)
                .setNegativeButton("Yes", new ConfirmDeleteListener(this, notificationId, position))
                .setPositiveButton("No", new CancelDeleteListener(this));

        //Create and display the alert dialog.
        owner.deleteDialog = owner.dialogBuilder.create();
        owner.deleteDialog.show();

    }//onClick




}//DeleteButtonListener
