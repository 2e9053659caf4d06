// Stand-in for a dialog library the app calls by shrunk names (c.d.a): a plain android Dialog
// showing a layout, which reports clicks on any of the layout's views to the click callback.
package c.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    /** The android dialog itself. */
    public Dialog b;
    /** Every view of the inflated layout: the root first, then its children, depth-first. */
    public List<View> f = new ArrayList<>();
    /** Told when the dialog closes; read when that happens. */
    public DialogInterface.OnDismissListener g;
    /** Told of clicks on the layout's views; read at click time. */
    public c_2 h;
    /** Whether back or a touch outside may close the dialog; applied by d(). */
    public boolean i = true;

    private final a_2 type;

    public d_2(Context context, a_2 type) {
        this.type = type;
        this.b = new Dialog(context);
    }

    /** Shows the given layout in the dialog and wires clicks on each of its views to h. */
    public void c(int layoutRes) {
        // Inflating through the dialog keeps the layout root's own layout parameters.
        b.setContentView(layoutRes);
        ViewGroup content = b.findViewById(android.R.id.content);
        f.clear();
        for (int n = 0; n < content.getChildCount(); n++) {
            collect(content.getChildAt(n));
        }
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (h != null) {
                    h.a(view);
                }
            }
        };
        for (View view : f) {
            // AdapterView refuses click listeners on itself.
            if (!(view instanceof AdapterView)) {
                view.setOnClickListener(forward);
            }
        }
    }

    /** Shows the dialog. */
    public void d() {
        b.setCancelable(i);
        b.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (g != null) {
                    g.onDismiss(dialog);
                }
            }
        });
        b.show();
    }

    /** Closes the dialog. */
    public void a() {
        b.dismiss();
    }

    private void collect(View view) {
        f.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                collect(group.getChildAt(n));
            }
        }
    }
}
