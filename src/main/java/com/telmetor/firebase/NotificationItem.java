/*
 * Holds one stored notification row for the store to fill from a query cursor. Every field is a
 * string, including the numeric id and the time, which was already formatted when the row was
 * inserted.
 */
package com.telmetor.firebase;

public class NotificationItem {

    private String time;
    private String id;
    private String message;
    private String title;




    /*
     * Gets the formatted date and time of the notification.
     */
    public String getTime() {
        // This is display text in the pattern dd/MM/yyyy hh:mm a, not a raw timestamp.
        return time;
    }



    public void setTime(String value) {
        time = value;
    }



    public String getId() {
        return id;
    }



    public void setId(String value) {
        id = value;
    }



    public String getMessage() {
        return message;
    }



    public void setMessage(String value) {
        message = value;
    }



    public String getTitle() {
        return title;
    }



    public void setTitle(String value) {
        title = value;
    }





}//NotificationItem
