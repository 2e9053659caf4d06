package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import c.e.b.b.n.i_2;

import de.dranotro.freepcgames.MainActivity;

public class UpdateCheckListener implements c.e.b.b.n.d_2<Boolean> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(i_2<Boolean> task) {
        if (task.s()) {

            String currentVersion = activity.remoteConfig.c("currentVersion").trim();
            String promoLink = activity.remoteConfig.c("promoLink").trim();
            String prompPictureLink = activity.remoteConfig.c("prompPictureLink").trim();

            if (!currentVersion.contains("4.9.7")) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle("New update is available");
                alertDialog.setMessage("You have an older version, this can lead to errors.");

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
