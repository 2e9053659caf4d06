// Stand-in for a dialog library the app calls by shrunk names (c.d.a): told of a click on one
// of the dialog layout's views.
package c.d.a;

import android.view.View;

public interface c_2 {
    void a(View view);
}
