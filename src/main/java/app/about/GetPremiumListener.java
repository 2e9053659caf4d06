/*
 * A tap on the premium button starts a chain of asynchronous billing steps. onClick builds a fresh
 * BillingClient and connects. onBillingSetupFinished then asks for the details of the in-app
 * product "premium", and onSkuDetailsResponse opens the purchase flow for the first result. Play
 * reports the outcome to onPurchasesUpdated, which sets the shared MainActivity.isPremium flag
 * when any purchase in the list is PURCHASED. A failed connection or product lookup ends the chain
 * with a toast carrying the result's debug message, while a cancelled or failed purchase ends it
 * without any message.
 */
package app.about;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.general.AboutUsActivity;

import java.util.Collections;
import java.util.List;

/**
 * Starts the premium purchase through Google Play Billing. Only a purchase that Play reports as
 * paid turns premium on.
 */
public class GetPremiumListener implements View.OnClickListener, BillingClientStateListener, PurchasesUpdatedListener, SkuDetailsResponseListener {
    /**
     * Serves as the context for the client, the activity the purchase flow opens over, and the
     * host of the toast.
     */
    public final AboutUsActivity activity;
    public BillingClient billingClient;

    public GetPremiumListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new client is built on every tap, and this object receives all of its callbacks. With
        // pending purchases enabled, a purchase still awaiting payment arrives as PENDING and is
        // skipped in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Asks for exactly one product, "premium", as a one-time in-app item; the answer comes
            // back to onSkuDetailsResponse.
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                    .setSkusList(Collections.singletonList("premium"))
                    .setType(BillingClient.SkuType.INAPP).build(), this);
        } else {
            showUnavailable(billingResult);
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
        // An OK code with a null or empty list also counts as unavailable; when several details
        // come back, only the first is offered for purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null && !skuDetails.isEmpty()) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build());
        } else {
            showUnavailable(billingResult);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Any other code, for example when the user cancels, changes nothing and shows nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only PURCHASED turns premium on; one such entry is enough, whatever the other
                // entries hold.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    MainActivity.isPremium = true;
                }
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Posted through runOnUiThread so the toast is made on the main thread, whichever thread
     * delivered the billing callback.
     */
    public final void showUnavailable(final BillingResult billingResult) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Premium is not available: " + billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
