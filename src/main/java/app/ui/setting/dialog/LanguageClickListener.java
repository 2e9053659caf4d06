/*
 * Handles a pick in a language list. The index `which` selects a code from setting.languageCodes,
 * which is applied through AppState.setLanguage and saved under "lang" in "APP_PREFS".
 */
package app.ui.setting.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.helper.AppState;

import de.dranotro.freepcgames.ui.setting.Setting;

public class LanguageClickListener implements DialogInterface.OnClickListener {
    public final Setting setting;
    /**
     * A separate dialog, shown after the pick. It is not the DialogInterface passed to onClick.
     */
    public final AlertDialog dialog;

    public LanguageClickListener(Setting setting,AlertDialog dialog) {
        this.setting=setting;
        this.dialog=dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppState.setLanguage(setting.getApplicationContext(),setting.languageCodes[which]); // to change app language
        SharedPreferences settings=setting.getSharedPreferences("APP_PREFS",0);
        SharedPreferences.Editor editor=settings.edit();
        editor.putString("lang",setting.languageCodes[which]);
        // apply stores the choice in memory at once and writes it to disk in the background.
        editor.apply();
        this.dialog.show();

    }
}
