/*
 * Tests the update prompt. A first start with the default remote config must show no update
 * dialog. The test then writes a temporary JSON file with a higher currentVersion, points the
 * remoteconfig.file system property at it and starts the main screen again. updateDialog finds the
 * showing dialog by its title. Pressing the dialog's positive button must start a view intent for
 * the app's store page.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches by title among every dialog shown so far, skipping any no longer showing;
            // null means no update prompt is up.
            if (d.isShowing() && "New update is available".equals(String.valueOf(shadowOf(d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** 4.9.7 in remote config shows no dialog; 5.0.0 shows it and UPDATE opens the store page. */
    @Test
    public void newerVersionOffersTheStorePage() throws Exception {
        AppHost.startMain();
        assertNull(updateDialog());
        File config = File.createTempFile("remoteconfig", ".json");
        Files.writeString(config.toPath(), "{\"currentVersion\": \"5.0.0\"}");
        // Set before the second startMain so that this start reads the new version.
        System.setProperty("remoteconfig.file", config.getPath());
        MainActivity activity = AppHost.startMain();
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the click's work has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=de.dranotro.freepcgames", intent.getDataString());
    }
}
