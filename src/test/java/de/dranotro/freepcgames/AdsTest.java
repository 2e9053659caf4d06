/*
 * Robolectric tests of the ads and consent paths, with state reset by AppHost.prepare. The first
 * feeds a fixed native ad straight into AdLoaderOwner, sets ten weekend offers in
 * AppState.randomGames, opens the weekend tab, and checks that ad rows appear in the list and on
 * the offer detail screen. The second replaces FirebaseAnalytics.logEvent with a recorder through
 * a Robolectric shadow and checks what the consent dialog's Yes logs.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AdLoaderOwner;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.helper.AppState;

import de.dranotro.freepcgames.models.RandomGame;
import de.dranotro.freepcgames.ui.home.ScrollingWithComment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /**
     * Only headline, body and call to action are set; every other getter returns null.
     */
    static final NativeAd AD = new NativeAd() {
        public String getHeadline() { return "Ad head"; }
        public String getBody() { return "Ad body"; }
        public String getCallToAction() { return "Install"; }
        public Image getIcon() { return null; }
        public String getPrice() { return null; }
        public String getStore() { return null; }
        public Double getStarRating() { return null; }
        public String getAdvertiser() { return null; }
        public MediaContent getMediaContent() { return null; }
    };

    /**
     * Reads the text of the TextView with the given id under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A loaded native ad fills rows 0 and 7 of a ten-offer list and the offer detail's ad card. */
    @Test
    public void nativeAdFillsListRowsAndOfferAdCard() {
        MainActivity activity = AppHost.startMain();
        // Hands the ad to the same owner type AdLoadTask uses, so no ad network is needed.
        new AdLoaderOwner(activity.new AdLoadTask()).onNativeAdLoaded(AD);
        RandomGame[] games = new RandomGame[10];
        for (int i = 0; i < games.length; i++) {
            // Gson parses this lenient text with unquoted names and values; the offers are named
            // W0 to W9 and share one asset image.
            games[i] = new Gson().fromJson("{gameName:'W" + i + "',store:Steam,kOrW:Weekend,kindOfProduct:GAME,"
                    + "price:'9,99 €',links:'https://x.y/',picture:'file:///android_asset/ww.png',developer:D,"
                    + "publisher:P,plattform:PC,releaseDate:'2018',vonBisDate:Unknown}", RandomGame.class);
        }
        // Set before the tab is selected, so the weekend list that showList(1) builds reads these
        // ten offers.
        AppState.randomGames = games;
        ((TabLayout) activity.findViewById(R.id.mainTabs)).getTabAt(1).select();
        // Thirteen items for ten offers means three extra rows are mixed in; rows 0 and 7 are the
        // ones checked below.
        AppHost.waitUntil(() -> AppState.gameListAdapter.items.size() == 13);
        RecyclerView list = activity.findViewById(R.id.weekendRecyclerView);
        for (int position : new int[]{0, 7}) {
            list.scrollToPosition(position);
            // Idling the main looper lets the RecyclerView lay out and bind the scrolled-to row
            // before its holder is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals("Ad head", text(row, R.id.ad_headline));
            assertEquals("Ad body", text(row, R.id.ad_body));
            assertEquals("Install", text(row, R.id.ad_call_to_action));
        }
        // Position 1 is the first row after the ad in row 0; the intent from that tap starts the
        // detail screen.
        ScrollingWithComment detail = Robolectric.buildActivity(ScrollingWithComment.class,
                AppHost.tapCard(activity, R.id.weekendRecyclerView, 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad head", text(detail.findViewById(R.id.adCardScrolling), R.id.ad_headline));
    }

    /** Records what the app logs through FirebaseAnalytics. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowAnalytics {
        /**
         * A thread-safe list, since logging may happen on threads other than the test's; it is
         * static so the test can read it without the shadow instance.
         */
        static final List<String> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Each event is stored as name=content type, or as name=null when no bundle is passed.
            events.add(name + "=" + (params == null ? null : params.getString(FirebaseAnalytics.Param.CONTENT_TYPE)));
        }
    }

    /** The consent dialog's Yes logs "adblocker" with the answer through FirebaseAnalytics and closes. */
    @Test
    @Config(shadows = ShadowAnalytics.class)
    public void consentAnswerIsLoggedAndDialogCloses() {
        AppHost.startMain();
        AlertDialog consent = null;
        // Keeps the last shown dialog titled "Ads" among all dialogs opened during the start.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if ("Ads".equals(String.valueOf(shadowOf(d).getTitle()))) {
                consent = (AlertDialog) d;
            }
        }
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Yes answer must appear as the "adblocker" event with content type "true".
        assertTrue(ShadowAnalytics.events.contains("adblocker=true"));
        assertFalse(consent.isShowing());
    }
}
