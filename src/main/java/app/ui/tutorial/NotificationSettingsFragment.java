package app.ui.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import b.n.c.m;

import c.e.b.b.n.d_2;
import c.e.b.b.n.i_2;
import c.e.d.f0.s;
import c.e.d.f0.t;

import com.google.firebase.messaging.FirebaseMessaging;

import de.dranotro.freepcgames.R;

/**
 * Tutorial page with five notification switches. Each switch is stored in the "APPSETTINGS"
 * preferences, and each change is passed on through s or t on FirebaseMessaging.c().j.
 */
public class NotificationSettingsFragment extends m {
    public View rootView;

    public NotificationSettingsFragment() {
    }

    @Override
    public View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tutorial4, container, false);

        Switch s = rootView.findViewById(R.id.switch7keep);
        Switch s2 = rootView.findViewById(R.id.switch6weekend);
        Switch threeHoursAgo = rootView.findViewById(R.id.switch4ends);
        Switch subs = rootView.findViewById(R.id.subs2tut);
        Switch itchSwitch = rootView.findViewById(R.id.itchSub);

        // Mode 0 is private. Every handler below reopens this file by the same name, so the name
        // must match everywhere.
        SharedPreferences settings = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);

        // Checked states are set before any listener is attached. Opening the page therefore
        // rewrites no preference, shows no toast and calls neither s nor t. All switches default
        // to on except the three-hours one.
        s.setChecked(settings.getBoolean("notiEnable", true)); //init
        s2.setChecked(settings.getBoolean("notiEnableWEEKEND", true));
        threeHoursAgo.setChecked(settings.getBoolean("threehoursagoNoti", false));
        subs.setChecked(settings.getBoolean("subsNotiActive", true));
        itchSwitch.setChecked(settings.getBoolean("itchAndIndieNoti", true));

        itchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //ITCH and Indie Notification listener
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = q().getSharedPreferences("APPSETTINGS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("itchAndIndieNoti", true);
                    editor.apply();
                    Toast.makeText(q(), J(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("itchAndIndieNoti", false);
                    editor.apply();
                    Toast.makeText(q(), J(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                // The value was applied just above, so this read returns isChecked and the true
                // default is never used.
                SharedPreferences settings2 = q().getSharedPreferences("APPSETTINGS", 0);
                if (settings2.getBoolean("itchAndIndieNoti", true)) {
                    // This is the only switch whose preference key matches the name passed to s
                    // and t. The others use different names, so changing one side does not change
                    // the other.
                    FirebaseMessaging.c().j.t(new s("itchAndIndieNoti")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.c().j.t(new t("itchAndIndieNoti")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
            }
        }); //ITCH and Indie Notification listener END

        threeHoursAgo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //threehoursago notification listener
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("threehoursagoNoti", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("threehoursagoNoti", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                // This true default differs from the false used at load. It never applies, because
                // the key was written just above. The name passed to s and t here is
                // "notiThreeHoursAgo".
                if (settings1.getBoolean("threehoursagoNoti", true)) {
                    FirebaseMessaging.c().j.t(new s("notiThreeHoursAgo")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.c().j.t(new t("notiThreeHoursAgo")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
            }
        });//threehoursago notification listener END

        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //KEEP_NOTIFICATION
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("notiEnable", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("notiEnable", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                if (settings1.getBoolean("notiEnable", true)) {
                    // The name passed to s and t is "notiEN", not the preference key "notiEnable".
                    FirebaseMessaging.c().j.t(new s("notiEN")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.c().j.t(new t("notiEN")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
            }
        }); //KEEP_NOTIFICATION END

        subs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //SUBS Notification Setting
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("subsNotiActive", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("subsNotiActive", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), J(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                if (settings1.getBoolean("subsNotiActive", true)) {
                    // The name passed to s and t is "subs", not the preference key
                    // "subsNotiActive".
                    FirebaseMessaging.c().j.t(new s("subs")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.c().j.t(new t("subs")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {

                        }
                    });
            }
        }); //SUBS Notification Setting END

        s2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //WEEKEND NOTIFICATION
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other switches, this one shows no toast when saving. Its only toast
                // comes from the callback passed to d, with fixed English text.
                SharedPreferences.Editor editor;
                if (isChecked) {
                    editor = rootView.getContext().getSharedPreferences("APPSETTINGS", 0).edit();
                    editor.putBoolean("notiEnableWEEKEND", true);
                } else {
                    editor = rootView.getContext().getSharedPreferences("APPSETTINGS", 0).edit();
                    editor.putBoolean("notiEnableWEEKEND", false);
                }

                editor.apply();
                
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APPSETTINGS", 0);
                if (settings1.getBoolean("notiEnableWEEKEND", true)) {
                    // The name passed to s and t is "notiENWEEKEND", not the preference key
                    // "notiEnableWEEKEND".
                    FirebaseMessaging.c().j.t(new s("notiENWEEKEND")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {
                            Toast.makeText(rootView.getContext().getApplicationContext(), "Weekend notification enabled", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else
                    FirebaseMessaging.c().j.t(new t("notiENWEEKEND")).d(new d_2<Void>() {
                        @Override
                        public void onComplete(i_2<Void> task) {
                            Toast.makeText(rootView.getContext().getApplicationContext(), "Weekend notification disabled", Toast.LENGTH_SHORT).show();

                        }
                    });
            }
        }); //WEEKEND NOTIFICATION END
        return rootView;
    }
}
