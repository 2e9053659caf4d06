/*
 * Handles clicks on the reload button: if the device has an active network that is connected or
 * still connecting, it calls a on the activity's reloadDialog, starts a new AdLoadTask and calls
 * initServices, in that order.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;

public class ReloadClickListener implements c.d.a.c_2 {

    public final MainActivity activity;

    public ReloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        if (view.getId() == R.id.reloadButton) {
            Log.d("DIALOG", "Custom View Text Clicked");
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as offline, so without a connection the click has no
            // effect.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                activity.reloadDialog.a();
                activity.new AdLoadTask().execute();
                activity.initServices();
            }
        }
    }


}
