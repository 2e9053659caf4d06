/*
 * Restarts the app from the settings screen. It shows a toast, starts ProcessPhoenix with a
 * MainActivity intent, finishes the Setting activity and then ends the current process.
 */
package app.ui.setting.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.jakewharton.processphoenix.ProcessPhoenix;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;
import de.dranotro.freepcgames.ui.setting.Setting;

import java.util.ArrayList;
import java.util.Arrays;

public class RestartClickListener implements DialogInterface.OnClickListener {
    public final Setting setting;

    public RestartClickListener(Setting setting) {
        this.setting=setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Toast.makeText(setting, setting.getApplicationContext().getString(R.string.restart_could_take_seconds), Toast.LENGTH_SHORT).show();
        Intent mStartActivity = new Intent(setting, MainActivity.class);
        // restart the app process through ProcessPhoenix
        Intent restartIntent = new Intent(setting, ProcessPhoenix.class);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ProcessPhoenix reads the intents to launch in the new process from this extra.
        restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(Arrays.asList(mStartActivity)));
        setting.startActivity(restartIntent);
        setting.finish();
        // This runs only after startActivity has handed off the restart, and it ends the current
        // process at once.
        Runtime.getRuntime().exit(0);

    }
}
