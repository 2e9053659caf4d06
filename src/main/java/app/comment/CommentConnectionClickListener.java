/*
 * On click, checks connectivity and cancels comment.noInternetDialog only when the device reports
 * a network that is connected or connecting.
 */
package app.comment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import de.dranotro.freepcgames.ui.comment.Comment;

public class CommentConnectionClickListener implements View.OnClickListener {
    public final Comment comment;
    public CommentConnectionClickListener(Comment comment){
        this.comment = comment;
    }
    @Override
    public void onClick(View view) {
        boolean connected;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) comment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        connected = nInfo != null && nInfo.isConnectedOrConnecting();
        // Without a network the click does nothing and the dialog stays open; getActiveNetworkInfo
        // returns null when no network is active.
        if(connected){
            comment.noInternetDialog.cancel();
        }
    }
}
