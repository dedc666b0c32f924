/* Stand-in for the Firebase app: only says whether it is the default app and whether data
 * collection is enabled by default. */
package b.b.b;

public class b_2 {

    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public b_2(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    // Whether data collection is enabled by default.
    public boolean e() {
        return dataCollectionDefaultEnabled;
    }

    // Whether this is the default app.
    public boolean f() {
        return defaultApp;
    }
}
