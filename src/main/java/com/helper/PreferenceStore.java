package com.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps string settings in a preferences file of its own, opened by MainActivity.
 */
public class PreferenceStore {
    private static SharedPreferences preferences;

    public static void open(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("PreferenceStore", Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
