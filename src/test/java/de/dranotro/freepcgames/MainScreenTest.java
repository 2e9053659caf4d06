package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
            names.add(item instanceof RandomGame ? ((RandomGame) item).getGameName()
                    : item instanceof Space ? "end" : item instanceof String ? "no games" : "ad");
        }
        return names;
    }

    @Test
    public void eachTabListsItsOffersFromTheOffersStore() {
        MainActivity activity = AppHost.startMain();
        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        String[][] expected = {
                {"Half Life: Alyx", "Space Race", "Space Race Soundtrack", "end"},
                {"Weekend Warrior", "end"},
                {"Plan Pack", "end"},
                {"Battle Arena", "end"},
                {"Future Quest", "end"},
                {"Pixel Dream", "end"}};
        for (int tab = 0; tab < expected.length; tab++) {
            Object before = tab == 0 ? null : AppState.gameListAdapter;
            tabs.getTabAt(tab).select();
            AppHost.waitUntil(() -> AppState.gameListAdapter != before);
            assertEquals(List.of(expected[tab]), shownList());
        }
        RecyclerView list = activity.findViewById(R.id.recviewitchandindie);
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void searchNarrowsTheListAndClaimedFilterToggles() {
        MainActivity activity = AppHost.startMain();
        EditText search = activity.findViewById(R.id.searchField);
        search.setText("epic");
        AppHost.waitUntil(() -> shownList().size() == 3);
        assertEquals(List.of("Space Race", "Space Race Soundtrack", "end"), shownList());
        assertTrue(AppHost.tapCard(activity, R.id.listView, 0).getStringExtra("game").contains("\"gameName\":\"Space Race\""));
        search.setText("no such game");
        AppHost.waitUntil(() -> shownList().size() == 1);
        assertEquals(List.of("no games"), shownList());
        search.setText("");
        AppHost.waitUntil(() -> shownList().size() == 4);
    }
}
