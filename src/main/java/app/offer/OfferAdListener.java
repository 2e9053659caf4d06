package app.offer;

/**
 * Ignores its constructor argument; onInitializationComplete(...) does nothing with the ad.
 */
public class OfferAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public OfferAdListener(GameDetailFragment offerDialog){

    }
    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus ad) {
    }
}
