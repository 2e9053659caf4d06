/*
 * Robolectric tests that bookmark rows of the first offers list with each row's mark button, then
 * check three things: the button icon, the rows stored in the local database, and that the icons
 * still hold after switching tabs away and back. The static helpers read the button of a laid-out
 * row, the drawable resource that button was created from, and the stored rows as "name price"
 * strings. After each tab switch the test waits until AppState.gameListAdapter has been replaced
 * before it reads any row.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.helper.AppState;

import de.dranotro.freepcgames.sql.DataSource;
import de.dranotro.freepcgames.sql.ModellText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    static ImageButton markButton(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listView);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // helper only works for visible rows such as positions 0 and 1 used here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.markButton);
    }

    static int icon(ImageButton button) {
        // The shadow reports the resource id the drawable was built from, so it can be compared
        // directly with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static List<String> claimed(MainActivity activity) {
        DataSource source = new DataSource(activity);
        source.open();
        List<String> names = new ArrayList<>();
        for (ModellText row : source.readModell("_id>0")) {
            // Each stored row becomes its text and price joined by a space, the form the assertion
            // compares, such as "Space Race 19,99 €".
            names.add(row.getText() + " " + row.getPrice());
        }
        source.close();
        return names;
    }

    @Test
    public void bookmarkTwoGamesAndUnbookmarkOne() {
        MainActivity activity = AppHost.startMain();
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(markButton(activity, 0)));
        markButton(activity, 0).performClick();
        markButton(activity, 1).performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_24, icon(markButton(activity, 1)));
        // A second click on row 0 removes its bookmark, so only row 1 stays stored.
        markButton(activity, 0).performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(markButton(activity, 0)));
        assertEquals(List.of("Space Race 19,99 €"), claimed(activity));

        // Tab switches replace the adapter asynchronously, so the test keeps the old reference and
        // waits until a different one is set.
        Object before = AppState.gameListAdapter;
        ((TabLayout) activity.findViewById(R.id.mainTabs)).getTabAt(1).select();
        AppHost.waitUntil(() -> AppState.gameListAdapter != before);
        Object weekend = AppState.gameListAdapter;
        ((TabLayout) activity.findViewById(R.id.mainTabs)).getTabAt(0).select();
        AppHost.waitUntil(() -> AppState.gameListAdapter != weekend);
        assertEquals(R.drawable.ic_baseline_bookmark_border_24, icon(markButton(activity, 0)));
        assertEquals(R.drawable.ic_baseline_bookmark_24, icon(markButton(activity, 1)));
    }
}
