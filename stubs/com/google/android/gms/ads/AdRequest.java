// Stand-in for the ad service's request: the service is not rebuilt here, and the app only builds
// a request and hands it to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
