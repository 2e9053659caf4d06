package app.offer;

import android.content.Context;

import b.n.c.c0;
import b.n.c.h0;

import de.dranotro.freepcgames.R;

public class OfferPagerAdapter extends h0 {

    /**
     * Array order sets the tab order, and its length sets the page count.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.offer_detail, R.string.comments};
    public final Context context;

    public OfferPagerAdapter(Context context, c0 fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence d(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int c() {
        // Show 2 total pages.
        return TAB_TITLES.length;
    }
}
