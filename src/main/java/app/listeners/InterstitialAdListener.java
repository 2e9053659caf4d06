/*
 * When an ad fails to load, sets the static MainActivity.isPremium flag to true and then runs the
 * base listener's handling.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;

import de.dranotro.freepcgames.MainActivity;

public class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    public InterstitialAdListener(MainActivity.AdLoadTask owner) {}

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        MainActivity.isPremium = true;
        super.onAdFailedToLoad(loadAdError);
    }
}
