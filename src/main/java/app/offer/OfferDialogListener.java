package app.offer;

import android.content.DialogInterface;

/**
 * Releases the confirm dialog's banner when the dialog closes.
 */
public class OfferDialogListener implements DialogInterface.OnDismissListener {
    public final GameDetailFragment offerDialog;

    public OfferDialogListener(GameDetailFragment offerDialog) {
        this.offerDialog = offerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        offerDialog.adView.destroy();
    }
}
