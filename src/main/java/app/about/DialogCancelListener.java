/*
 * Cancels the dialog passed in at construction whenever the view this listener is set on is
 * clicked.
 */
package app.about;

import android.app.Dialog;
import android.view.View;

import de.dranotro.freepcgames.general.AboutUsActivity;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCancelListener(AboutUsActivity aboutUsActivity, Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
