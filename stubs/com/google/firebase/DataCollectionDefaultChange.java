/* Stand-in for the Firebase "data collection default changed" event payload. */
package com.google.firebase;

public class DataCollectionDefaultChange {

    // The new data collection default.
    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
