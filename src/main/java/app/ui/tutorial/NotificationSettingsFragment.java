/*
 * Builds the tutorial's notification page. onCreateView inflates the layout, looks up five
 * switches, sets each from its stored preference, and only then attaches a listener to each. The
 * listeners share one pattern: write the new state to "APP_PREFS" with apply, read it back, and
 * subscribe or unsubscribe depending on the value read. Nothing at load time checks whether the
 * current subscriptions match the stored preferences.
 */
package app.ui.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.messaging.FirebaseMessaging;

import de.dranotro.freepcgames.R;

/**
 * Tutorial page with five notification switches. Each switch is stored in the "APP_PREFS"
 * preferences, and each change is passed on through subscribeToTopic or unsubscribeFromTopic on FirebaseMessaging.getInstance().
 */
public class NotificationSettingsFragment extends Fragment {
    /**
     * Kept so that the listeners can reach a context after onCreateView has returned.
     */
    public View rootView;

    public NotificationSettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is returned to the fragment rather than
        // added to container here.
        rootView = inflater.inflate(R.layout.fragment_tutorial4, container, false);

        Switch keepSwitch = rootView.findViewById(R.id.switch7keep);
        Switch weekendSwitch = rootView.findViewById(R.id.switch6weekend);
        Switch threeHoursAgo = rootView.findViewById(R.id.switch4ends);
        Switch subs = rootView.findViewById(R.id.subs2tut);
        Switch itchSwitch = rootView.findViewById(R.id.itchSub);

        // Used only for the initial states. Each listener reopens "APP_PREFS" when it fires.
        SharedPreferences settings = rootView.getContext().getSharedPreferences("APP_PREFS", 0);

        // Checked states are set before any listener is attached. Opening the page therefore
        // rewrites no preference, shows no toast and calls neither subscribeToTopic nor unsubscribeFromTopic. All switches default
        // to on except the three-hours one.
        keepSwitch.setChecked(settings.getBoolean("notiEnable", true)); //init
        weekendSwitch.setChecked(settings.getBoolean("notiEnableWEEKEND", true));
        threeHoursAgo.setChecked(settings.getBoolean("threehoursagoNoti", false));
        subs.setChecked(settings.getBoolean("subsNotiActive", true));
        itchSwitch.setChecked(settings.getBoolean("itchAndIndieNoti", true));

        // Unlike the other listeners, this one takes its context from the fragment's getContext()
        // instead of rootView.
        itchSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //ITCH and Indie Notification listener
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = getContext().getSharedPreferences("APP_PREFS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("itchAndIndieNoti", true);
                    editor.apply();
                    // The same two string resources, setting_app_activ and setting_app_disabled,
                    // serve for every switch except the weekend one.
                    Toast.makeText(getContext(), getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("itchAndIndieNoti", false);
                    editor.apply();
                    Toast.makeText(getContext(), getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                // apply updates the in-memory preferences before returning, so this read already
                // sees the value just written. Unchecking writes false, the read returns false,
                // and unsubscribeFromTopic runs.
                SharedPreferences settings2 = getContext().getSharedPreferences("APP_PREFS", 0);
                if (settings2.getBoolean("itchAndIndieNoti", true)) {
                    // This is the only switch whose preference key matches the name passed to subscribeToTopic
                    // and unsubscribeFromTopic. The others use different names, so changing one side does not change
                    // the other.
                    FirebaseMessaging.getInstance().subscribeToTopic("itchAndIndieNoti").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("itchAndIndieNoti").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
            }
        }); //ITCH and Indie Notification listener END

        // The same steps as the itch listener, but the toasts use rootView's application context.
        threeHoursAgo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //threehoursago notification listener
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch and the preference key are named for three hours, while the layout id
                // is switch4ends.
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("threehoursagoNoti", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("threehoursagoNoti", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                // This true default differs from the false used at load. It never applies, because
                // the key was written just above. The name passed to subscribeToTopic and unsubscribeFromTopic here is
                // "notiThreeHoursAgo".
                if (settings1.getBoolean("threehoursagoNoti", true)) {
                    FirebaseMessaging.getInstance().subscribeToTopic("notiThreeHoursAgo").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiThreeHoursAgo").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
            }
        });//threehoursago notification listener END

        // Shares the key "notiEnable" with the default-on state at load.
        keepSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //KEEP_NOTIFICATION
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("notiEnable", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("notiEnable", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                // As in the other listeners, this reread cannot fall back to its default, because
                // "notiEnable" was written just before.
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                if (settings1.getBoolean("notiEnable", true)) {
                    // The name passed to subscribeToTopic and unsubscribeFromTopic is "notiEN", not the preference key "notiEnable".
                    FirebaseMessaging.getInstance().subscribeToTopic("notiEN").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiEN").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
            }
        }); //KEEP_NOTIFICATION END

        // Stores "subsNotiActive". This preference defaults to on both at load and when reread
        // here.
        subs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //SUBS Notification Setting
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences settings = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                SharedPreferences.Editor editor = settings.edit();
                if (isChecked) {
                    editor.putBoolean("subsNotiActive", true);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_activ), Toast.LENGTH_SHORT).show();

                } else {
                    editor.putBoolean("subsNotiActive", false);
                    editor.apply();
                    Toast.makeText(rootView.getContext().getApplicationContext(), getString(R.string.setting_app_disabled), Toast.LENGTH_SHORT).show();
                }
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                if (settings1.getBoolean("subsNotiActive", true)) {
                    // The name passed to subscribeToTopic and unsubscribeFromTopic is "subs", not the preference key
                    // "subsNotiActive".
                    FirebaseMessaging.getInstance().subscribeToTopic("subs").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
                } else
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("subs").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
            }
        }); //SUBS Notification Setting END

        // Stores "notiEnableWEEKEND". Like the others, it runs only on a user change after the
        // initial setChecked calls.
        weekendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { //WEEKEND NOTIFICATION
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other switches, this one shows no toast when saving. Its only toast
                // comes from the callback passed to addOnCompleteListener, with fixed English text.
                SharedPreferences.Editor editor;
                if (isChecked) {
                    editor = rootView.getContext().getSharedPreferences("APP_PREFS", 0).edit();
                    editor.putBoolean("notiEnableWEEKEND", true);
                } else {
                    editor = rootView.getContext().getSharedPreferences("APP_PREFS", 0).edit();
                    editor.putBoolean("notiEnableWEEKEND", false);
                }

                // One apply covers both branches, since each branch only chooses the value to put.
                editor.apply();
                
                SharedPreferences settings1 = rootView.getContext().getSharedPreferences("APP_PREFS", 0);
                if (settings1.getBoolean("notiEnableWEEKEND", true)) {
                    // The name passed to subscribeToTopic and unsubscribeFromTopic is "notiENWEEKEND", not the preference key
                    // "notiEnableWEEKEND".
                    FirebaseMessaging.getInstance().subscribeToTopic("notiENWEEKEND").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // onComplete runs whether the task succeeded or failed, and task is
                            // not checked, so this toast appears either way.
                            Toast.makeText(rootView.getContext().getApplicationContext(), "Weekend notification enabled", Toast.LENGTH_SHORT).show();

                        }
                    });
                } else
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notiENWEEKEND").addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // As with enabling, this toast appears even if the unsubscribe failed.
                            Toast.makeText(rootView.getContext().getApplicationContext(), "Weekend notification disabled", Toast.LENGTH_SHORT).show();

                        }
                    });
            }
        }); //WEEKEND NOTIFICATION END
        // The listeners hold rootView, so they keep working as long as this view lives.
        return rootView;
    }
}
