package com.telmetor.firebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Manages the database file "notifications_data.db", which holds the single table "notifications".
 */
class NotificationsDbHelper extends SQLiteOpenHelper {
    ///******************************************************
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "notifications_data.db";




    ///******************************************************
    NotificationsDbHelper(Context ctx) {
        //Initialise the database helper
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

    }//constructor




    ///******************************************************
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema must stay the same as in NotificationStore.resetTable.
        try {
            //Create database
            db.execSQL("create table notifications" + "(id integer primary key autoincrement, "
                    + "title text not null, " + "message text not null, " + "time text not null);");
        }//try
        catch (Exception ex) {
            //Throw error.
            throw new Error("Error creating database");

        }//catch


    }//onCreate






    ///******************************************************
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored notification is lost.
        try {
            //Specify that it is going to upgrade
            Log.w(NotificationsDbHelper.class.getName(),
                    "Upgrading database from version " + oldVersion + " to " + newVersion
                            + ", which will destroy all old data");

            //Delete old table to make room for any changes.
            db.execSQL("DROP TABLE IF EXISTS notifications");

            //Create the new db.
            onCreate(db);


        }//try
        catch (Exception ex) {
            //Throw error.
            throw new Error("Error updating database");

        }//catch


    }//onUpgrade

    
    



}//NotificationsDbHelper
