/*
 * Wraps the SQLite notifications table. The constructor only builds the helper, and open() must be
 * called before any read, insert, delete or reset, because those methods use the database field
 * that open() sets. Inserts turn the sent timestamp into display text, reads return rows newest
 * first as NotificationItem objects, and close() releases the helper's connection.
 */
package com.telmetor.firebase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationStore {

    private NotificationsDbHelper   helper;
    private SQLiteDatabase  database;




    public NotificationStore(Context ctx) {
        helper = new NotificationsDbHelper(ctx);

    }

    
    
    /**
     * The column indexes must match the SELECT in getAll: 0 is id, 1 title, 2 message and 3 time.
     */
    private NotificationItem cursorToItem(Cursor c)
    {
        NotificationItem item = new NotificationItem();

        item.setId(c.getString(0));
        item.setTitle(c.getString(1));
        item.setMessage(c.getString(2));
        item.setTime(c.getString(3));

        return item;

    }//cursorToItem


    
    /**
     * Formats epoch milliseconds in the device's default time zone with a 12-hour clock. For
     * example, 0 in a UTC zone gives 01/01/1970 12:00 AM.
     */
    private String formatTime(Long timeStamp)
    {
        Date                date;
        DateFormat          dateFormat;
        String              formattedDate;

        //Create date object from time stamp.
        date = new Date(timeStamp);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);
        
        //Specify timezone.
        dateFormat.setTimeZone(TimeZone.getDefault());
        
        //Format date.
        formattedDate = dateFormat.format(date);
        
        return formattedDate;
        
    }//formatTime
    
    
    
    
    
    /**
     * Returns the number of rows removed, which is 0 when no row has that id.
     * ConfirmDeleteListener treats 0 as a failure.
     */
    int  deleteById(long id)
    {
        return database.delete("notifications", "id=" + id, null);

    }//deleteById

    
    
    
    public void close()
    {
        helper.close();

    }
    
    
    
    boolean insert(String title, String message, Long timeStamp)
    {
        String time;
        ContentValues   fields;

        
        //Format time.
        time = formatTime(timeStamp);
        
        //Build column key value pairs.
        fields = new ContentValues();
        fields.put("title", title);
        fields.put("message", message);
        fields.put("time", time);

        database.insert("notifications", null, fields);


        return true;
    }//insert



    /**
     * Uses the same schema as the helper's onCreate, so afterwards the table exists but holds no
     * rows.
     */
    void resetTable()
    {
        database.execSQL("DROP TABLE IF EXISTS notifications");
        database.execSQL("create table notifications"
                + "(id integer primary key autoincrement, "
                + "title text not null, "
                + "message text not null, "
                + "time text not null);");

    }//resetTable



    
    

    List<NotificationItem> getAll() {
        Cursor c;
        List<NotificationItem> items;



        items = new ArrayList<NotificationItem>();

        c = database.rawQuery("SELECT id, title, message, time "
                + "FROM notifications ORDER BY id DESC ", null);


        // On an empty result, moveToFirst leaves the cursor past the last row, so the loop never
        // runs and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            items.add(cursorToItem(c));
            c.moveToNext();

        }//while.

        c.close();

        return items;

    }//getAll







    public void open() {
        database = helper.getWritableDatabase();

    }


}//NotificationStore
