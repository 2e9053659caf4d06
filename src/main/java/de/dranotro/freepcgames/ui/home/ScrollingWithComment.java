/*
 * Shows the details of one offer. The offer arrives as a RandomGame in JSON form in the "game"
 * intent extra and is stored in AppState.selectedGame. The screen is a tabbed ViewPager backed by
 * OfferPagerAdapter, and the activity's context is wrapped with the language saved under "lang".
 * When no network is active, a dialog with a reload button is shown that neither back nor an
 * outside touch closes.
 */
package de.dranotro.freepcgames.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.helper.AppState;

import com.google.android.material.tabs.TabLayout;

import app.offer.OfferPagerAdapter;
import app.ui.home.ReloadClickListener;

import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.models.RandomGame;

public class ScrollingWithComment extends AppCompatActivity {
    public Dialog noInternetDialog;
    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is applied here, before super, because the wrapped context is where the
        // activity loads its resources from; "en" is used when no language has been saved.
        SharedPreferences savePerf = newBase.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        String savedLanguage = savePerf.getString("lang", "en");
        super.attachBaseContext(AppState.wrapLocale(newBase, savedLanguage));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling_with_comment);
        OfferPagerAdapter adapter = new OfferPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        Intent intent = getIntent();
        String game = intent.getStringExtra("game");
        // Gson returns null for a null string, so a missing extra leaves AppState.selectedGame
        // null rather than throwing.
        AppState.selectedGame = new Gson().fromJson(game, RandomGame.class);

        noInternetDialog = new Dialog(this);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network; that case counts as
        // offline, the same as a network that is neither connected nor connecting.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!isConnected) {
            noInternetDialog.setContentView(R.layout.no_internet);
            final Button reloadbutton = noInternetDialog.findViewById(R.id.reloadButton);
            // The listener is given this activity; it is the only click handler attached to the
            // dialog.
            reloadbutton.setOnClickListener(new ReloadClickListener(this));
            noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            noInternetDialog.setCancelable(false);
            noInternetDialog.setCanceledOnTouchOutside(false);
            noInternetDialog.show();
        }
    }
}
