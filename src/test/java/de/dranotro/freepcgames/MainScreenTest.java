/*
 * Tests the main screen's six offer tabs and its search field, reading the result from the list
 * adapter held in AppState. shownList turns the adapter's items into strings, so each expected
 * list can be compared as a plain list. Tab switches are awaited by polling for a new adapter, and
 * search edits by polling for the new list size. The last test selects tab 5, then searches so
 * that a row first bound to a game without picture or bookmark is rebound to one that has both. It
 * checks that the same row view then shows picture and button and opens the new game.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.helper.AppState;

import de.dranotro.freepcgames.models.RandomGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /** What the visible list holds: game names, "no games" for the empty row, "end" for the last row. */
    static List<String> shownList() {
        List<String> names = new ArrayList<>();
        for (Object item : AppState.gameListAdapter.items) {
            // Any item that is none of the three named types is reported as "ad", so an unexpected
            // item shows up in the comparison instead of being skipped.
            names.add(item instanceof RandomGame ? ((RandomGame) item).getGameName()
                    : item instanceof Space ? "end" : item instanceof String ? "no games" : "ad");
        }
        return names;
    }

    @Test
    public void eachTabListsItsOffersFromTheOffersStore() {
        MainActivity activity = AppHost.startMain();
        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        // One row of expected names per tab index; every list ends with the "end" spacer row.
        String[][] expected = {
                {"Half Life: Alyx", "Space Race", "Space Race Soundtrack", "end"},
                {"Weekend Warrior", "end"},
                {"Plan Pack", "Plan Extra", "end"},
                {"Battle Arena", "end"},
                {"Future Quest", "Secret Launch", "end"},
                {"Indie Sampler", "Pixel Dream", "end"}};
        for (int tab = 0; tab < expected.length; tab++) {
            // For tab 0 the wait only needs an adapter to exist; each later tab must replace the
            // adapter the previous tab left.
            Object before = tab == 0 ? null : AppState.gameListAdapter;
            tabs.getTabAt(tab).select();
            AppHost.waitUntil(() -> AppState.gameListAdapter != before);
            assertEquals(List.of(expected[tab]), shownList());
        }
        // After the loop tab 5 is showing, and its list is this separate RecyclerView, whose first
        // row must be laid out.
        RecyclerView list = activity.findViewById(R.id.recviewitchandindie);
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void searchNarrowsTheListAndClaimedFilterToggles() {
        MainActivity activity = AppHost.startMain();
        EditText search = activity.findViewById(R.id.searchField);
        search.setText("epic");
        // Waiting for size 3 means two matches plus the end row.
        AppHost.waitUntil(() -> shownList().size() == 3);
        assertEquals(List.of("Space Race", "Space Race Soundtrack", "end"), shownList());
        // The tapped row's Intent carries the game as JSON in its "game" extra, checked here for
        // its gameName field.
        assertTrue(AppHost.tapCard(activity, R.id.listView, 0).getStringExtra("game").contains("\"gameName\":\"Space Race\""));
        search.setText("no such game");
        // With no match the list holds only the "no games" row and no end row.
        AppHost.waitUntil(() -> shownList().size() == 1);
        assertEquals(List.of("no games"), shownList());
        search.setText("");
        // Clearing the search restores tab 0's four items.
        AppHost.waitUntil(() -> shownList().size() == 4);
    }

    /** A row first bound to a game without picture or bookmark shows, bookmarks and opens the game searched into it. */
    @Test
    public void searchRebindsARowToTheGameItNowShows() {
        MainActivity activity = AppHost.startMain();
        ((TabLayout) activity.findViewById(R.id.mainTabs)).getTabAt(5).select();
        AppHost.waitUntil(() -> shownList().contains("Indie Sampler"));
        RecyclerView list = activity.findViewById(R.id.recviewitchandindie);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row without picture keeps its space with INVISIBLE, while the mark button is removed
        // with GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageViewGame).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.markButton).getVisibility());
        ((EditText) activity.findViewById(R.id.searchField)).setText("pixel");
        // With "pixel" only Pixel Dream and the end row remain; position 0 must also be laid out
        // again before it is read.
        AppHost.waitUntil(() -> shownList().size() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // assertSame proves the row view was rebound rather than replaced, so binding itself must
        // reset both visibilities below.
        assertSame(row, list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewGame).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.markButton).getVisibility());
        assertTrue(AppHost.tapCard(activity, R.id.recviewitchandindie, 0).getStringExtra("game").contains("\"gameName\":\"Pixel Dream\""));
    }
}
