/*
 * Shows the first tutorial page by inflating fragment_tutorial1. onCreate only passes on to the
 * superclass.
 */
package app.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dranotro.freepcgames.R;

public class Tutorial1Fragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment returns the view for the fragment manager to
        // add to container.
        return inflater.inflate(R.layout.fragment_tutorial1, container, false);
    }
}
