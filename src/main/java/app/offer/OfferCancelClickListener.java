/*
 * Cancels the picturesDialog of the given GameDetailFragment when the view this listener is set on
 * is clicked.
 */
package app.offer;

import android.view.View;

public class OfferCancelClickListener implements View.OnClickListener {
    public final GameDetailFragment offerDialog;
    public OfferCancelClickListener(GameDetailFragment offerDialog){
        this.offerDialog = offerDialog;
    }
    @Override
    public void onClick(View view) {
        offerDialog.picturesDialog.cancel();
    }
}
