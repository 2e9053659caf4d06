/*
 * Appends each loaded native ad to the static MainActivity.gameList, where GameListAdapter takes
 * the first entry for its ad rows.
 */
package app.listeners;

import de.dranotro.freepcgames.MainActivity;

public class AdLoaderOwner implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final MainActivity.AdLoadTask owner;

    public AdLoaderOwner(MainActivity.AdLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        MainActivity.gameList.add(nativeAd);
    }
}
