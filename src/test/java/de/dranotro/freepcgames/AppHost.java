package de.dranotro.freepcgames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.rawg.stub.RawgStubServer;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.helper.AppState;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Android does and Robolectric does not (the merged manifest's content
 * providers), the stand-ins pointed at the data files in src/test/resources, and a start of the
 * app past the tutorial.
 */
public final class AppHost {
    private static HttpServer rawgServer;

    public static void prepare() throws Exception {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "de.dranotro.freepcgames.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "de.dranotro.freepcgames.com.squareup.picasso");
        System.setProperty("firestore.file", resource("offers.json"));
        System.setProperty("remoteconfig.file", resource("remoteconfig.json"));
        if (rawgServer == null) {
            rawgServer = RawgStubServer.start(0, resource("rawg.json"));
        }
        prefs().edit().putString("rawgApiUrl", "http://127.0.0.1:" + rawgServer.getAddress().getPort()).apply();
        AppState.randomGames = null;
        AppState.gameListAdapter = null;
        AppState.selectedGame = null;
        MainActivity.gameList.clear();
        MainActivity.isPremium = false;
    }

    public static String resource(String name) throws Exception {
        return new File(AppHost.class.getResource("/" + name).toURI()).getPath();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
    }

    /** Starts MainActivity with the tutorial already seen and waits for the first list. */
    public static MainActivity startMain() {
        prefs().edit().putBoolean("showtutorial", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppState.gameListAdapter != null);
        return activity;
    }

    /** Taps the card at pos in the given list, as a user would, and returns the intent it started. */
    public static Intent tapCard(Activity activity, int listId, int pos) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(pos);
        waitUntil(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper, and lets the app's background threads work, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
