package app.offer;

/**
 * Ignores its constructor argument; a(...) does nothing with the ad.
 */
public class OfferAdListener implements c.e.b.b.a.d0.c_2 {
    public OfferAdListener(GameDetailFragment offerDialog){

    }
    @Override
    public void a(c.e.b.b.a.d0.b_2 ad) {
    }
}
