/*
 * Applies the saved language in attachBaseContext. onCreate then either hands off to the tutorial
 * or builds six tabs, and each tab selection swaps a fresh list fragment into fragmentContainer
 * through showList. The search field and the claimed button both pass text to the filter of
 * AppState.gameListAdapter. Only when a network is reachable at creation does it start AdLoadTask
 * for native ads and initServices, which loads the offers into AppState.randomGames, fetches
 * remote config and asks for ad consent. Otherwise the no_internet layout is shown through
 * reloadDialog.
 */
package de.dranotro.freepcgames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.freetoplay.FreeToPlayFragment;
import app.listeners.AdBlockerConsentListener;
import app.listeners.AdLoaderOwner;
import app.listeners.InterstitialAdListener;
import app.listeners.ReloadClickListener;
import app.listeners.UpdateCheckListener;
import app.ui.itchindie.ItchAndIndieFragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.helper.AppState;
import com.helper.PreferenceStore;

import de.dranotro.freepcgames.general.AboutUsActivity;
import de.dranotro.freepcgames.models.RandomGame;
import de.dranotro.freepcgames.ui.coming.ComingSoon;
import de.dranotro.freepcgames.ui.home.HomeFragment;
import de.dranotro.freepcgames.ui.plans.Plans;
import de.dranotro.freepcgames.ui.setting.Setting;
import de.dranotro.freepcgames.ui.tutorial.Tutorial;
import de.dranotro.freepcgames.ui.week.WeekendGames;

import e.a.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the six offer lists behind tabs, with search, the claimed filter and the
 * buttons to settings and about.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Native ads, mixed into every list.
     */
    public static List<NativeAd> gameList = new ArrayList<>();
    /**
     * Starts false in each process. In the code shown, only GetPremiumListener sets it, when Play
     * reports a purchase as PURCHASED, and Comment copies it into every comment it posts.
     */
    public static boolean isPremium = false;

    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;
    public c.d.a.d_2 reloadDialog;

    /**
     * The order matches showList's positions: index 0 gives HomeFragment, 1 WeekendGames, 2 Plans,
     * 3 FreeToPlayFragment, 4 ComingSoon and 5 ItchAndIndieFragment.
     */
    public static final int[] TAB_TITLES = new int[]{R.string.tab_keep, R.string.tab_weekend, R.string.tab_plans,
            R.string.tab_f2p, R.string.tab_coming, R.string.tab_itch};

    @Override
    public void attachBaseContext(Context newBase) {
        // The language is read before any view exists, so resources loaded later use it; with no
        // saved "lang" the default is "en".
        SharedPreferences savePerf = newBase.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        String savedLanguage = savePerf.getString("lang", "en");
        super.attachBaseContext(AppState.wrapLocale(newBase, savedLanguage));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened first, ahead of the tutorial branch, so the store is ready on both paths.
        PreferenceStore.open(getApplicationContext());
        // A missing "showtutorial" flag counts as true, so a first start goes to Tutorial. The
        // return keeps the finishing activity from inflating its layout and starting services.
        if (getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).getBoolean("showtutorial", true)) {
            startActivity(new Intent(this, Tutorial.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        analytics = FirebaseAnalytics.getInstance(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();

        TabLayout tabs = findViewById(R.id.mainTabs);
        for (int title : TAB_TITLES) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // Attached after the tabs are added, so the first tab's automatic selection in addTab does
        // not reach it; showList(0) below fills the container for that tab instead.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showList(0);

        EditText searchField = findViewById(R.id.searchField);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until a list has set it, so text typed before then filters
                // nothing.
                if (AppState.gameListAdapter != null) {
                    AppState.gameListAdapter.getFilter().filter(s.toString());
                }
            }
        });
        findViewById(R.id.claimedFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppState.gameListAdapter != null) {
                    // Uses the same filter as the search field, with the fixed text
                    // "claimedgamesonly" as its input.
                    AppState.gameListAdapter.getFilter().filter("claimedgamesonly");
                }
            }
        });
        findViewById(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Setting.class));
            }
        });
        findViewById(R.id.aboutButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
            }
        });

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Connectivity is checked once, at creation; ads and initServices run only on this branch.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            new AdLoadTask().execute();
            initServices();
        } else {
            // Without a network, neither ads nor the offer loading start; the no_internet layout
            // is shown, with a ReloadClickListener bound to this activity.
            reloadDialog = new c.d.a.d_2(this, c.d.a.a_2.NO_BUTTON);
            reloadDialog.i = false;
            reloadDialog.c(R.layout.no_internet);
            reloadDialog.h = new ReloadClickListener(this);
            reloadDialog.d();
        }
    }

    /**
     * Replaces the shown list with the one of the given tab.
     */
    public void showList(int position) {
        Fragment list;
        // Any position not listed, including 0, falls through to HomeFragment.
        switch (position) {
            case 1:
                list = new WeekendGames();
                break;
            case 2:
                list = new Plans();
                break;
            case 3:
                list = new FreeToPlayFragment();
                break;
            case 4:
                list = new ComingSoon();
                break;
            case 5:
                list = new ItchAndIndieFragment();
                break;
            default:
                list = new HomeFragment();
        }
        // replace drops the previous list, so each tab switch builds a new fragment rather than
        // reusing one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, list).commit();
    }

    /**
     * Loads the offers, checks for an update and asks for the ad consent.
     */
    public void initServices() {
        // Reads the whole "games" collection once. On success every document is mapped to a
        // RandomGame; on failure AppState.randomGames keeps whatever it held before.
        FirebaseFirestore.getInstance().collection("games").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    List<RandomGame> games = new ArrayList<>();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        games.add(document.toObject(RandomGame.class));
                    }
                    // The array is replaced in one assignment, so readers never see it partly
                    // filled.
                    AppState.randomGames = games.toArray(new RandomGame[0]);
                }
            }
        });
        // UpdateCheckListener runs once the fetch has finished, whether it succeeded or failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new UpdateCheckListener(this));
        // Starts the ad consent prompt, with AdBlockerConsentListener receiving the answer.
        new a_2.c_2(this, new AdBlockerConsentListener(this)).b();
    }

    /**
     * Starts the ads SDK and loads the native ads for the lists.
     */
    public class AdLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs off the main thread. The initialize callback is empty, and loading is requested
         * right after it without waiting for initialization to finish.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
            AdLoader adLoader = new AdLoader.Builder(MainActivity.this, "ca-app-pub-3940256099942544/2247696110")
                    .forNativeAd(new AdLoaderOwner(this))
                    .withAdListener(new InterstitialAdListener(this))
                    .build();
            // Requests two native ads; each one that loads is handed to the AdLoaderOwner built
            // with this task.
            adLoader.loadAds(new AdRequest.Builder().build(), 2);
            return null;
        }
    }
}
