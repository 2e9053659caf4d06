/*
 * Handles clicks on the continue and cancel buttons through a(View). Continue logs a get_game
 * analytics event, opens the game's link and, unless turned off in preferences, stores the game's
 * name and price in the local database that PriceTotalCalculator sums. Both buttons then call
 * offerDialog.confirmDialog.a(); clicks from any other view return without it.
 */
package app.offer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.sql.DataSource;
import de.dranotro.freepcgames.sql.ModellText;

import java.util.List;

public class OfferContinueClickListener implements c.d.a.c_2 {
    public final GameDetailFragment offerDialog;
    public OfferContinueClickListener(GameDetailFragment offerDialog){
        this.offerDialog = offerDialog;
    }

    @Override
    public void a(View view) {
        switch (view.getId()){
            case R.id.contiueButton:
                Bundle bundle = new Bundle();
                bundle.putString("game", offerDialog.g.getGameName());
                offerDialog.mFirebaseAnalytics.logEvent("get_game", bundle);
                String link = offerDialog.g.getLinks();
                // Both checks must hold: the store name contains Steam and the link contains
                // store.steampowered.
                if(offerDialog.g.getStore().contains("Steam") && offerDialog.g.getLinks().contains("store.steampowered")){
                    // For example a link ending in app/123/Name/ leaves 123/Name/ once the prefix
                    // is removed, the id becomes 123, and the short link ends in a/123.
                    link = link.replace("https://store.steampowered.com/app/", "");
                    String id = link;
                    if(link.contains("/")) {
                        id = link.substring(0, link.indexOf("/"));
                    }
                    Uri uri = Uri.parse("https://s.team/a/" + id);
                    if (uri == null) {
                        Toast toast = Toast.makeText(offerDialog.rootView.getContext(), "This is not a valid Uri", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        Intent gotoIntent = new Intent(Intent.ACTION_VIEW, uri);
                        gotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PackageManager manager = offerDialog.rootView.getContext().getPackageManager();
                        // Asking the package manager first means the intent is only started when
                        // some activity can handle it; otherwise a centered toast is shown.
                        List<ResolveInfo> infos = manager.queryIntentActivities(gotoIntent, 0);
                        if (infos.size() > 0) {
                            offerDialog.startActivity(gotoIntent);
                        } else {
                            Toast toast = Toast.makeText(offerDialog.rootView.getContext(), "No activity was found", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
                else {
                    // This path launches without checking for a handling activity; when none
                    // takes the link, the same toast as above is shown.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(link));
                    try {
                        offerDialog.startActivity(browserIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(offerDialog.rootView.getContext(), "No activity was found", Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs after either branch, whether or not an activity opened the link; the
                // preference counts as true when it was never set.
                SharedPreferences preferences = offerDialog.rootView.getContext().getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                if(preferences.getBoolean("markOnGetTheGame", true)) {
                    DataSource dataSource = new DataSource(offerDialog.rootView.getContext());
                    dataSource.open();
                    dataSource.writeDataModellText(new ModellText(offerDialog.g.getGameName(), offerDialog.g.getPrice()));
                    dataSource.close();
                }
                break;
            // Cancel does nothing itself but breaks out of the switch to reach the shared a() call
            // below.
            case R.id.cancelButton:
                break;
            default:
                return;
        }
        offerDialog.confirmDialog.a();
    }
}
