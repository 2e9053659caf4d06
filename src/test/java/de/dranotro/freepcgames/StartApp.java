/*
 * Runs the app rather than checking it. It prepares the host, starts the main screen and prints
 * the first list's row count. For each game row it also prints the name, store and price. It
 * asserts nothing.
 */
package de.dranotro.freepcgames;

import com.helper.AppState;

import de.dranotro.freepcgames.models.RandomGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host: run with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.prepare();
        AppHost.startMain();
        System.out.println("First list (" + AppState.gameListAdapter.items.size() + " rows):");
        for (Object item : AppState.gameListAdapter.items) {
            // Rows that are not games, such as the end spacer, are counted in the total but not
            // printed.
            if (item instanceof RandomGame) {
                RandomGame game = (RandomGame) item;
                System.out.println("  " + game.getGameName() + " | " + game.getStore() + " | " + game.getPrice());
            }
        }
    }
}
