/*
 * Rechecks the active network on each tap of the reload button. When it reports connected or
 * connecting, the activity's noInternetDialog is cancelled; otherwise the dialog stays open for
 * another try.
 */
package app.ui.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import de.dranotro.freepcgames.ui.home.ScrollingWithComment;

/**
 * Closes the offer screen's no-internet dialog once a network is connected or connecting.
 */
public class ReloadClickListener implements View.OnClickListener {
    public final ScrollingWithComment activity;

    public ReloadClickListener(ScrollingWithComment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network, which also leaves the dialog up.
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnectedOrConnecting()) {
            activity.noInternetDialog.cancel();
        }
    }
}
