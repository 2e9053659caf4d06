/*
 * Settings screen for the display language and notification options. Each notification switch
 * starts from its value in the "APP_PREFS" store. On change, it writes the boolean back there,
 * mirrors it as a "true"/"false" string through PreferenceStore, and subscribes to or unsubscribes
 * from a Firebase Cloud Messaging topic. The mark switch only stores its flag. The language row
 * opens a picker built by showLanguageDialog, which hands a prepared restart dialog to
 * LanguageClickListener, and the activity's own context is wrapped with the language saved under
 * "lang".
 */
package de.dranotro.freepcgames.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.helper.PreferenceStore;
import com.helper.AppState;

import com.google.firebase.messaging.FirebaseMessaging;

import app.ui.setting.dialog.LanguageClickListener;
import app.ui.setting.dialog.RestartClickListener;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;

import java.util.Locale;

public class Setting extends AppCompatActivity {
    /**
     * Parallel to languageCodes: the name at index i labels the code at the same index, so both
     * arrays must keep the same order and length.
     */
    public String[] languageNames = new String[]{"Default", "English", "German", "French", "Spanish", "Czech",
            "Portuguese", "Hindi", "Russian", "Arabic", "Polish", "Ukrainian"};
    /**
     * Index 0 is the device language captured when the activity object is created, and it backs
     * the "Default" entry.
     */
    public String[] languageCodes = new String[]{Locale.getDefault().getLanguage(), "en", "de", "fr", "es", "cs",
            "pt", "hi", "ru", "ar", "pl", "uk"};


    @Override
    public void attachBaseContext(Context newBase) {
        // Applied before super so that the activity's resources load in the saved language; "en"
        // is used when none is stored.
        SharedPreferences savePerf = newBase.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        String savedLanguage = savePerf.getString("lang", "en");
        super.attachBaseContext(AppState.wrapLocale(newBase, savedLanguage));
    }


    /**
     * Builds two dialogs but shows only the language picker. The restart dialog is created up
     * front and passed, unshown, to LanguageClickListener together with the activity.
     */
    public static void showLanguageDialog(Setting settingsActivity) {
        final AlertDialog.Builder restartBuilder = new AlertDialog.Builder(settingsActivity);
        restartBuilder.setTitle(settingsActivity.getApplicationContext().getString(R.string.restart));
        restartBuilder.setMessage(settingsActivity.getApplicationContext().getString(R.string.you_have_to_restart));
        restartBuilder.setPositiveButton(settingsActivity.getApplicationContext().getString(R.string.restart), new RestartClickListener(settingsActivity));
        AlertDialog restartBuilderDialog = restartBuilder.create();

        final AlertDialog.Builder languageBuilder = new AlertDialog.Builder(settingsActivity);
        languageBuilder.setTitle(settingsActivity.getApplicationContext().getString(R.string.pick_a_lang));
        // setItems reports the tapped position in languageNames, which by the parallel order is
        // also the position of the matching code in languageCodes.
        languageBuilder.setItems(settingsActivity.languageNames, new LanguageClickListener(settingsActivity, restartBuilderDialog));
        AlertDialog languageBuilderDialog = languageBuilder.create();
        languageBuilderDialog.show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final ImageButton back = findViewById(R.id.backFromSettingsButton);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                // application context rather than an activity; Android throws without it. This
                // settings activity itself is not finished here.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(myIntent);

            }
        });

        final Switch keepSwitch = findViewById(R.id.switch1);
        final Switch weekendSwitch = findViewById(R.id.switch2);
        final Switch markOnGetTheGameSwitch = findViewById(R.id.switch3);
        final Switch threeHoursAgoSwitch = findViewById(R.id.switch5);
        final Switch subsSwitch = findViewById(R.id.subs);
        final Switch itchSwitch = findViewById(R.id.itchSub);

        final TextView changeLangBtn = findViewById(R.id.changeLang);
        final TextView changeLangTV = findViewById(R.id.changeLangTitle);
        String defaultLanguageF = Locale.getDefault().getLanguage();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The label reads "Locale.Helper.Selected.Language" from the default shared preferences,
        // not the "lang" key in APP_PREFS that attachBaseContext uses. When nothing is stored, it
        // falls back to the device language.
        String defaultLanguage = prefs.getString("Locale.Helper.Selected.Language", defaultLanguageF);
        // The first matching code wins, so when the stored code equals the device language the
        // label reads "Default". Example: on a "de" device with "de" stored, index 0 matches
        // before index 2. If no code matches, the label keeps its layout text.
        for (int i = 0; i < languageCodes.length; i++)
            if (languageCodes[i].equals(defaultLanguage)) {
                changeLangBtn.setText(languageNames[i]);
                break;
            }

        // The value and its title both open the same picker.
        changeLangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Setting.showLanguageDialog(Setting.this);
            }
        });
        changeLangTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Setting.showLanguageDialog(Setting.this);
            }
        });


        SharedPreferences preferences = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        // States are set before any listener is attached, so these calls fire none of the handlers
        // below and cause no writes, toasts or topic changes. Attaching the listeners first would
        // trigger all of that each time the screen opens.
        markOnGetTheGameSwitch.setChecked(preferences.getBoolean("markOnGetTheGame", true));
        keepSwitch.setChecked(preferences.getBoolean("notiEnable", true));
        weekendSwitch.setChecked(preferences.getBoolean("notiEnableWEEKEND", true));
        // The three-hours option defaults to off, while every other switch defaults to on.
        threeHoursAgoSwitch.setChecked(preferences.getBoolean("threehoursagoNoti", false));
        subsSwitch.setChecked(preferences.getBoolean("subsNotiActive", true));
        itchSwitch.setChecked(preferences.getBoolean("itchAndIndieNoti", true));




        // Four switches share this handler pattern: store the boolean with apply, confirm with a
        // toast, read the value back, mirror it to PreferenceStore, and change the topic
        // subscription.
        itchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("itchAndIndieNoti", true);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();
                } else {

                    edit.putBoolean("itchAndIndieNoti", false);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                // apply updates the in-memory preferences at once, so this read already returns
                // the value just written, and the default true never takes effect.
                SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                if (settings.getBoolean("itchAndIndieNoti", true)) {
                    PreferenceStore.save("itchAndIndieNoti", "true");
                    // The subscription runs asynchronously; the completion callback does nothing
                    // with the result.
                    FirebaseMessaging.getInstance().subscribeToTopic("itchAndIndieNoti")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                } else {
                    PreferenceStore.save("itchAndIndieNoti", "false");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("itchAndIndieNoti")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                }
            }
        });


        threeHoursAgoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("threehoursagoNoti", true);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();
                } else {

                    edit.putBoolean("threehoursagoNoti", false);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                // The value stored just above decides the branch. The PreferenceStore key matches
                // the preference key, but the topic is named "notiThreeHoursAgo".
                if (settings.getBoolean("threehoursagoNoti", true)) {
                    PreferenceStore.save("threehoursagoNoti", "true");
                    FirebaseMessaging.getInstance().subscribeToTopic("notiThreeHoursAgo")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                } else {
                    PreferenceStore.save("threehoursagoNoti", "false");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiThreeHoursAgo")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                }
            }
        });



        keepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("notiEnable", true);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();
                } else {

                    edit.putBoolean("notiEnable", false);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                // The "notiEnable" flag is mirrored under "keepNoti" and drives the "notiEN"
                // topic, so the key names differ between the preference file, PreferenceStore and
                // the topic.
                if (settings.getBoolean("notiEnable", true)) {
                    PreferenceStore.save("keepNoti", "true");
                    FirebaseMessaging.getInstance().subscribeToTopic("notiEN")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                } else {
                    PreferenceStore.save("keepNoti", "false");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiEN")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });

                }
            }
        });
        subsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("subsNotiActive", true);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();
                } else {

                    edit.putBoolean("subsNotiActive", false);
                    edit.apply();
                    Toast.makeText(getApplicationContext(), Setting.this.getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                // "subsNotiActive" maps to the PreferenceStore key "subsNoti" and the topic
                // "subs".
                if (settings.getBoolean("subsNotiActive", true)) {
                    PreferenceStore.save("subsNoti", "true");
                    FirebaseMessaging.getInstance().subscribeToTopic("subs")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });
                } else {
                    PreferenceStore.save("subsNoti", "false");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("subs")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {

                                }
                            });

                }
            }
        });
        weekendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("notiEnableWEEKEND", true);
                } else {

                    edit.putBoolean("notiEnableWEEKEND", false);
                }
                // Here the flag is written by a single apply after the branch, and no toast
                // follows the change directly.
                edit.apply();
                SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
                if (settings.getBoolean("notiEnableWEEKEND", true)) {
                    // The weekend flag is mirrored as "weekendNoti" and drives the "notiENWEEKEND"
                    // topic.
                    PreferenceStore.save("weekendNoti", "true");
                    FirebaseMessaging.getInstance().subscribeToTopic("notiENWEEKEND")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // This toast comes from the completion callback, which runs
                                    // when the task finishes, successful or not; its text is a
                                    // fixed English string rather than a string resource.
                                    Toast.makeText(getApplicationContext(), "Weekend notification enabled", Toast.LENGTH_SHORT).show();

                                }
                            });
                } else {
                    PreferenceStore.save("weekendNoti", "false");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiENWEEKEND")
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    Toast.makeText(getApplicationContext(), "Weekend notification disabled", Toast.LENGTH_SHORT).show();

                                }
                            });

                }
            }
        });
        // Only the preference is written here; no PreferenceStore entry, topic change or toast
        // goes with this switch.
        markOnGetTheGameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor edit = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE).edit();
                if (isChecked) {

                    edit.putBoolean("markOnGetTheGame", true);

                } else {

                    edit.putBoolean("markOnGetTheGame", false);
                }
                edit.apply();
            }
        });
    }
}
