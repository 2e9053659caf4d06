/*
 * Tests the no-connection dialogs of the main screen, the offer screen and its comments tab.
 * network switches the shadowed ConnectivityManager between a connected Wi-Fi network and no
 * active network. reload presses each dialog's reload button and asserts whether each dialog still
 * shows. Reload must keep a dialog open while offline and close it once online; on the main screen
 * that reload must then fill the first list.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.helper.AppState;

import de.dranotro.freepcgames.ui.comment.Comment;
import de.dranotro.freepcgames.ui.home.ScrollingWithComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network (null) is what puts the app offline; the online case is a connected,
        // available Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Presses each dialog's reload button and tells whether each still shows. */
    static void reload(boolean showing, Dialog... dialogs) {
        for (Dialog dialog : dialogs) {
            dialog.findViewById(R.id.reloadButton).performClick();
        }
        // Given an always-true condition, so AppHost's wait step runs between the clicks and the
        // isShowing checks.
        AppHost.waitUntil(() -> true);
        for (Dialog dialog : dialogs) {
            assertEquals(showing, dialog.isShowing());
        }
    }

    @Test
    public void mainScreenReloadClosesItsDialogOnlyOnlineAndFillsTheLists() {
        network(false);
        // The tutorial flag is set to false first; otherwise MainActivity finishes and starts
        // Tutorial, as TutorialTest expects, and no reload dialog would be shown.
        AppHost.prefs().edit().putBoolean("showtutorial", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.reloadDialog.b.isShowing());
        reload(true, main.reloadDialog.b);
        // While offline no list adapter is set at all.
        assertNull(AppState.gameListAdapter);
        TabLayout tabs = main.findViewById(R.id.mainTabs);
        // The order ends on tab 0, the list that the final assertion reads.
        for (int tab : new int[]{1, 2, 3, 4, 5, 0}) {
            tabs.getTabAt(tab).select();  // each list left while it still waits for the offers
            AppHost.waitUntil(() -> true);
        }
        network(true);
        reload(false, main.reloadDialog.b);
        // Reloading online must start the offer loading that was skipped, so an adapter with tab
        // 0's four items appears.
        AppHost.waitUntil(() -> AppState.gameListAdapter != null);
        assertEquals(List.of("Half Life: Alyx", "Space Race", "Space Race Soundtrack", "end"),
                MainScreenTest.shownList());
    }

    @Test
    public void offerAndCommentsDialogsCloseOnlyOnline() {
        MainActivity main = AppHost.startMain();
        Intent intent = AppHost.tapCard(main, R.id.listView, 0);
        // The network goes down only after the list loaded and the card was tapped, so only the
        // offer screen and its comments tab start offline.
        network(false);
        ScrollingWithComment offer = Robolectric.buildActivity(ScrollingWithComment.class, intent).setup().get();
        Comment comment = null;
        for (Fragment f : offer.getSupportFragmentManager().getFragments()) {
            if (f instanceof Comment) comment = (Comment) f;
        }
        assertTrue(offer.noInternetDialog.isShowing());
        assertTrue(comment.noInternetDialog.isShowing());
        // Both dialogs go through one call; each must stay up offline, and after the network
        // returns both must close.
        reload(true, offer.noInternetDialog, comment.noInternetDialog);
        network(true);
        reload(false, offer.noInternetDialog, comment.noInternetDialog);
    }
}
