// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks about an ad's life, all empty
// by default. Nothing here calls them, as there is no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
