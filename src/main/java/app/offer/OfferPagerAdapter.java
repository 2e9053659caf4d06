/*
 * Supplies the two tabs of the offer screen: position 0 creates a new GameDetailFragment and every
 * other position a new Comment fragment.
 */
package app.offer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.ui.comment.Comment;

public class OfferPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count and its order the tab titles, so it needs one entry per page
     * that getItem returns.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.offer_detail, R.string.comments};
    public final Context context;

    public OfferPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new GameDetailFragment();
        }
        return new Comment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0 or 1, the valid indexes of TAB_TITLES.
        return context.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return TAB_TITLES.length;
    }
}
