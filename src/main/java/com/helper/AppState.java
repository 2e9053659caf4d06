package com.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.adapters.GameListAdapter;

import de.dranotro.freepcgames.models.RandomGame;

import java.util.Locale;

/**
 * State shared by the screens: the loaded offers, the adapter of the visible list, the opened
 * offer, and the app language.
 */
public class AppState {
    public static RandomGame[] randomGames;
    public static GameListAdapter gameListAdapter;
    public static RandomGame selectedGame;

    /**
     * Returns a context whose configuration uses the given language.
     */
    public static Context wrapLocale(Context context, String lang) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Applies the language to the context's resources and stores it for the settings label.
     */
    public static void setLanguage(Context context, String lang) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(lang));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Locale.Helper.Selected.Language", lang).apply();
    }
}
