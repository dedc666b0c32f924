/* Stand-in for the ad SDK's AdRequest: an ad request, made by its Builder. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
