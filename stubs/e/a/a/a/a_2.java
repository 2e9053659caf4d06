// Stand-in for an ad-consent library the app calls by shrunk names (e.a.a.a): a form asking
// the user whether the app may show ads, which reports the answer to a callback.
package e.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    /** Told of the user's answer. */
    public interface a_3 {
        void a(boolean consent, a_2.c_2 form);
    }

    /** The consent form. */
    public static class c_2 {

        /** The dialog b() shows; null before that. */
        public AlertDialog dialog;

        private final Context context;
        private final a_3 callback;

        public c_2(Context context, a_3 callback) {
            this.context = context;
            this.callback = callback;
        }

        /** Shows the question; the dialog closes only through one of its two answers. */
        public void b() {
            dialog = new AlertDialog.Builder(context)
                    .setTitle("Ads")
                    .setMessage("May this app show ads?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            answer(true);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            answer(false);
                        }
                    })
                    .create();
            dialog.show();
        }

        private void answer(boolean consent) {
            if (callback != null) {
                callback.a(consent, this);
            }
        }
    }
}
