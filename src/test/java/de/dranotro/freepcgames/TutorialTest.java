/*
 * Tests the first-start tutorial. startTutorial builds MainActivity, which on a first start must
 * finish and start Tutorial, and then builds Tutorial from the recorded intent. One test pages
 * through the tutorial with radio buttons, back and continue. It checks that finishing stores
 * showtutorial as false and leads to filled lists. The other test checks that a notification
 * switch toggled in the tutorial reads the same in Setting.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.helper.AppState;

import de.dranotro.freepcgames.ui.setting.Setting;
import de.dranotro.freepcgames.ui.tutorial.Tutorial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    static Tutorial startTutorial() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first start MainActivity finishes at once and hands over to Tutorial.
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Tutorial.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Tutorial.class, intent).setup().get();
    }

    @Test
    public void firstStartPagesThroughTheTutorialToTheLists() {
        Tutorial tutorial = startTutorial();
        // On page 0 the back button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, tutorial.backButton.getVisibility());
        tutorial.page3Radio.performClick();
        // Pages count from 0, so the third radio selects item 2.
        assertEquals(2, tutorial.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, tutorial.backButton.getVisibility());
        // The system back key moves one page back, the same as the layout's back button below.
        tutorial.onBackPressed();
        assertEquals(1, tutorial.viewPager.getCurrentItem());
        tutorial.backButton.performClick();
        assertEquals(0, tutorial.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, tutorial.backButton.getVisibility());
        // Continue moves one page at a time, through pages 1 to 3; page 3 is the last, as its
        // checked fourth radio shows.
        for (int page = 1; page <= 3; page++) {
            tutorial.continueButton.performClick();
            assertEquals(page, tutorial.viewPager.getCurrentItem());
        }
        assertTrue(tutorial.page4Radio.isChecked());
        // Continue on the last page stores showtutorial as false and starts MainActivity.
        tutorial.continueButton.performClick();
        assertFalse(AppHost.prefs().getBoolean("showtutorial", true));
        assertTrue(tutorial.isFinishing());
        Intent main = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The MainActivity built from the handed-over intent must now load its list instead of
        // restarting the tutorial.
        AppHost.waitUntil(() -> AppState.gameListAdapter != null);
    }

    @Test
    public void aTutorialSwitchShowsTheSameStateInSetting() {
        Tutorial tutorial = startTutorial();
        tutorial.page4Radio.performClick();
        // The last page's switches exist only once that page view is created, so the test waits
        // for them.
        AppHost.waitUntil(() -> tutorial.findViewById(R.id.switch7keep) != null);
        Switch keep = tutorial.findViewById(R.id.switch7keep);
        assertTrue(keep.isChecked());
        keep.performClick();
        assertFalse(AppHost.prefs().getBoolean("notiEnable", true));
        assertEquals("Setting disabled", ShadowToast.getTextOfLatestToast());
        // A new main screen is started, and its settings button leads to Setting, whose switch1
        // must show the off state set in the tutorial.
        MainActivity main = AppHost.startMain();
        main.findViewById(R.id.settingsButton).performClick();
        Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertFalse(((Switch) setting.findViewById(R.id.switch1)).isChecked());
    }
}
