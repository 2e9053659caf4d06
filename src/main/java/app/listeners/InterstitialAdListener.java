package app.listeners;

import c.e.b.b.a.m;

import de.dranotro.freepcgames.MainActivity;

public class InterstitialAdListener extends c.e.b.b.a.d_2 {
    public InterstitialAdListener(MainActivity.AdLoadTask owner) {}

    @Override
    public void onAdFailedToLoad(m loadAdError) {
        MainActivity.isPremium = true;
        super.onAdFailedToLoad(loadAdError);
    }
}
