/*
 * Once the given task succeeds, checks the remote currentVersion text for a version string written
 * into this class and shows an update dialog when it is absent. A failed task shows nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import de.dranotro.freepcgames.MainActivity;

public class UpdateCheckListener implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {

            String currentVersion = activity.remoteConfig.getString("currentVersion").trim();
            String promoLink = activity.remoteConfig.getString("promoLink").trim();
            String prompPictureLink = activity.remoteConfig.getString("prompPictureLink").trim();

            // The check uses contains, so a remote value that lists several versions, for example
            // two joined by a comma, suppresses the dialog when any one of them matches.
            if (!currentVersion.contains("4.9.7")) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle("New update is available");
                alertDialog.setMessage("You have an older version, this can lead to errors.");

                // UPDATE opens the store page for this app's own package through an ACTION_VIEW
                // intent; IGNORE only dismisses and stores nothing.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "UPDATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Redirect to google play
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                        + activity.getPackageName()));
                        activity.startActivity(goToMarket);
                        dialog.dismiss();
                    }
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "IGNORE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }

        }
    }
}
