/*
 * Tests the settings screen opened from the main screen's settings button. setUp starts a fresh
 * main activity for each test. openSetting builds a Setting activity from the intent that the
 * button click recorded, so every call gives a new screen that reads the stored values. The tests
 * check that a language choice and two notification switches are written to preferences and shown
 * again when the screen is next opened.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.dranotro.freepcgames.ui.setting.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Started again in setUp for each test, so every openSetting call clicks on a running main
     * screen.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        main = AppHost.startMain();
    }

    Setting openSetting() {
        main.findViewById(R.id.settingsButton).performClick();
        // getNextStartedActivity only hands over the intent the click recorded; Robolectric does
        // not launch it, so the activity is built here.
        return Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Stops at the restart dialog: Restart ends the process. */
    @Test
    public void pickingGermanStoresItAndTheNextSettingIsGerman() {
        openSetting().findViewById(R.id.changeLang).performClick();
        // The language list is the latest dialog now; getLatestDialog is read again after the pick
        // to get the restart dialog, hence the assertNotSame.
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = languages.getListView();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("German", list.getAdapter().getItem(2));
        // Position 2 is the "German" item checked above, and it must store the code "de".
        list.performItemClick(null, 2, 2);
        assertEquals("de", AppHost.prefs().getString("lang", null));
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(languages, restart);
        assertTrue(restart.isShowing());
        assertEquals(main.getString(R.string.you_have_to_restart),
                ((TextView) restart.findViewById(android.R.id.message)).getText().toString());
        // Opening the screen again without a restart already shows German and a German locale, so
        // the stored choice is applied when Setting is created.
        Setting again = openSetting();
        assertEquals("German", ((TextView) again.findViewById(R.id.changeLang)).getText().toString());
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aSwitchTurnedOffIsStoredAndStaysOff() {
        Switch keep = openSetting().findViewById(R.id.switch1);
        assertTrue(keep.isChecked());
        keep.performClick();
        // Turning the switch off writes two stores: the preferences read by AppHost.prefs, and the
        // "PreferenceStore" file, where the flag is kept as the string "false".
        assertFalse(AppHost.prefs().getBoolean("notiEnable", true));
        assertEquals("false", RuntimeEnvironment.getApplication()
                .getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE).getString("keepNoti", null));
        assertFalse(((Switch) openSetting().findViewById(R.id.switch1)).isChecked());
        Switch subs = openSetting().findViewById(R.id.subs);
        subs.performClick();
        assertFalse(AppHost.prefs().getBoolean("subsNotiActive", true));
        SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
        assertEquals("false", store.getString("subsNoti", null));
        // Only the switch that was pressed is written; weekendNoti was never touched and stays
        // absent rather than stored.
        assertNull(store.getString("weekendNoti", null));
    }
}
