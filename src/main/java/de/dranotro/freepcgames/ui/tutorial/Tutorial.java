/*
 * Runs a four-page onboarding screen: a ViewPager2 fed by the inner TutorialPagerAdapter shows
 * three tutorial pages and then a notification settings page, with back and continue image buttons
 * and four radio buttons as page indicators. The buttons and radio taps only move the pager; the
 * pager's page-selected callback then updates the indicators and the back button, so the pager
 * position is the one piece of shared state. Pressing continue on the last page logs completion,
 * stores a false "showtutorial" flag in the "APP_PREFS" preferences, starts MainActivity and
 * finishes. Before creation, the base context is wrapped with the language saved in those same
 * preferences.
 */
package de.dranotro.freepcgames.ui.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.FragmentActivity;

import com.helper.AppState;

import app.ui.tutorial.NotificationSettingsFragment;
import app.ui.tutorial.Tutorial1Fragment;
import app.ui.tutorial.Tutorial2Fragment;
import app.ui.tutorial.Tutorial3Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;

public class Tutorial extends FragmentActivity {

    //Layout
    public ViewPager2 viewPager;

    /**
     * Holds the TutorialPagerAdapter built in onCreate; its fixed page indices 0 to 3 are the same
     * numbers the listeners and radio bindings use.
     */
    public FragmentStateAdapter pagerAdapter;

    //Bottom bar buttons
    public ImageButton backButton, continueButton;

    /**
     * Page indicators; a tap on one jumps to its page through bindPageButton, and onPageSelected
     * checks the one that matches the current page.
     */
    public RadioButton page1Radio, page2Radio, page3Radio, page4Radio;

    //Analytics
    public FirebaseAnalytics analytics;

    @Override
    public void onBackPressed() {
        // On the first page the back key calls super.onBackPressed(); on any later page it moves one page back
        // instead.
        if(viewPager.getCurrentItem() == 0) super.onBackPressed();
        else viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_tutorial);

        analytics = FirebaseAnalytics.getInstance(this);

        viewPager = findViewById(R.id.tutorialViewPager);
        backButton = findViewById(R.id.backButton);
        continueButton = findViewById(R.id.continButton);

        page1Radio = findViewById(R.id.pag1);
        page2Radio = findViewById(R.id.pag2);
        page3Radio = findViewById(R.id.pag3);
        page4Radio = findViewById(R.id.pag4);

        // Indices are zero-based, so a tap on page3Radio calls setCurrentItem(2), which in turn
        // leads to onPageSelected(2).
        bindPageButton(page1Radio, 0);
        bindPageButton(page2Radio, 1);
        bindPageButton(page3Radio, 2);
        bindPageButton(page4Radio, 3);

        // Matches the pager's starting page 0, since the page callback is registered only further
        // down.
        page1Radio.setChecked(true);
        page2Radio.setChecked(false);
        page3Radio.setChecked(false);
        page4Radio.setChecked(false);

        analytics.logEvent("tutorial_begin", null);

        // The first page has nothing before it; onPageSelected keeps this rule for later page
        // changes.
        backButton.setVisibility(View.INVISIBLE);

        //Set status bar color on start
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // setStatusBarColor only takes effect with this flag set, and it exists only from API
            // 21, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.colorHighlightYellow));
        }

        //Make slider work
        pagerAdapter = new TutorialPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        //Back and next buttons actions
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page a click does nothing, so the index never goes below 0.
                if(viewPager.getCurrentItem() != 0) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is the last of the four pages, so continue there ends the tutorial
                // instead of paging.
                if(viewPager.getCurrentItem() == 3) {
                    analytics.logEvent("tutorial_complete", null);
                    //Save shown tutorial
                    SharedPreferences.Editor editor = getSharedPreferences("APP_PREFS", MODE_PRIVATE).edit();
                    editor.putBoolean("showtutorial", false);
                    editor.apply();
                    
                    //Start main
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // finish() after startActivity drops the tutorial, so pressing back in
                    // MainActivity does not return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // On pages 0 to 2 this advances by one, e.g. from page 1 to page 2.
                    if(viewPager.getCurrentItem() < 4) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            }
        });

        //Page Change Callback
        viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                    @Override
                    public void onPageScrollStateChanged(int state) {}

                    @Override
                    public void onPageSelected(int position) {
                        // Shown first, then hidden again only for position 0, so it is visible on
                        // pages 1 to 3.
                        backButton.setVisibility(View.VISIBLE);

                        if(position <= 0) backButton.setVisibility(View.INVISIBLE);
                        if(position == 0) page1Radio.setChecked(true);
                        if(position == 1) page2Radio.setChecked(true);
                        if(position == 2) page3Radio.setChecked(true);
                        if(position == 3) page4Radio.setChecked(true);
                    }
                }
        );
    }

    /**
     * The anonymous listener keeps the final pageIndex and jumps the pager straight to it,
     * skipping any pages in between.
     */
    public final void bindPageButton(RadioButton rb, final int pageIndex) {
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(pageIndex);
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Read here because attachBaseContext runs before onCreate; the stored "lang", "en" when
        // absent, selects the locale handed to AppState.wrapLocale.
        SharedPreferences sharedPreferences = newBase.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("lang", "en");

        Context context = AppState.wrapLocale(newBase, lang);

        // The superclass receives the wrapped context, so resources loaded later through this
        // activity are resolved against it.
        super.attachBaseContext(context);
    }

    /**
     * Always reports four pages and creates each fragment on demand from its position.
     */
    public class TutorialPagerAdapter extends FragmentStateAdapter {
        public TutorialPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public int getItemCount() {
            return 4;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new Tutorial1Fragment();
                case 1:
                    return new Tutorial2Fragment();
                case 2:
                    return new Tutorial3Fragment();
                // Covers position 3, the last page, and any other index.
                default:
                    return new NotificationSettingsFragment();
            }
        }
    }
}
