/*
 * Robolectric tests of the about screen, each starting from state reset by AppHost.prepare. One
 * reaches AboutUsActivity from the main screen's about button, seeds the claimed games table, and
 * checks the premium dialog's savings total and that a purchase attempt leaves premium off. The
 * other clicks every link view and the back button and checks the intents they start.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import de.dranotro.freepcgames.general.AboutUsActivity;
import de.dranotro.freepcgames.sql.DataSource;
import de.dranotro.freepcgames.sql.ModellText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void setUp() throws Exception {
        // Resets the shared statics, including isPremium, so results from other tests cannot leak
        // in.
        AppHost.prepare();
    }

    /** About button, premium dialog with the claimed euro total, get premium without Play stays unpaid, cancel. */
    @Test
    public void premiumDialogShowsSavedTotalAndStaysUnpaid() {
        MainActivity main = AppHost.startMain();
        main.findViewById(R.id.aboutButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
        DataSource db = new DataSource(main);
        db.open();
        // The expected total of 17.99 is 12,99 plus 5, with the comma read as a decimal point and
        // "Unknown" adding nothing.
        db.writeDataModellText(new ModellText("A", "12,99 €"));
        db.writeDataModellText(new ModellText("B", "5 €"));
        db.writeDataModellText(new ModellText("C", "Unknown"));
        db.close();
        // Built from the intent the about button started, after the rows are written, so the
        // dialog reads the seeded table.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        about.findViewById(R.id.buyPremiumCard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.weHelpedToSave)).getText().toString();
        assertTrue(text, text.endsWith(" 17.99€"));
        dialog.findViewById(R.id.getPremium).performClick();
        // The test expects the billing chain to end in showUnavailable's toast here rather than in
        // a purchase.
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Premium is not available"));
        // No PURCHASED purchase reached onPurchasesUpdated, so the flag keeps the false set by
        // prepare.
        assertFalse(MainActivity.isPremium);
        dialog.findViewById(R.id.cancelGetPremium).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Each link view opens the URL at its index; back starts MainActivity. */
    @Test
    public void linksOpenTheirUrlsAndBackStartsMain() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        int[] ids = {R.id.instaView, R.id.discordView, R.id.twitterView, R.id.facebookView,
                R.id.tumblrView, R.id.youtubeView, R.id.rentAServerCard};
        // Relies on ids being in the same order as about.socialUrls: view i must open
        // socialUrls[i] with ACTION_VIEW.
        for (int i = 0; i < ids.length; i++) {
            about.findViewById(ids[i]).performClick();
            Intent link = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(about.socialUrls[i], link.getDataString());
        }
        about.findViewById(R.id.backToMainButton).performClick();
        // The start of MainActivity is read from the application's record of started activities.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }
}
