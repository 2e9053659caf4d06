/*
 * Shows the second tutorial page by inflating fragment_tutorial2.
 */
package app.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dranotro.freepcgames.R;

public class Tutorial2Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // container.
        return inflater.inflate(R.layout.fragment_tutorial2, container, false);
    }
}
