package app.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.n.c.m;

import de.dranotro.freepcgames.R;

/**
 * Tutorial page that only inflates its layout. It has no listeners and keeps no saved state.
 */
public class Tutorial1Fragment extends m {
    @Override
    public void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
    }

    @Override
    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial1, container, false);
    }
}
