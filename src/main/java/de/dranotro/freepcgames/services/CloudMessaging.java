/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification with the
 * message's title and body. Tapping the notification brings MainActivity to the front. On Android
 * O and later it first registers the high-importance channel "10001". A message without a
 * notification part raises a NullPointerException, which is caught and logged, and nothing is
 * shown. onNewToken does nothing.
 */
package de.dranotro.freepcgames.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

import de.dranotro.freepcgames.MainActivity;
import de.dranotro.freepcgames.R;

public class CloudMessaging extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Der Nutzer klickt auf die Notification
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setAction(Intent.ACTION_MAIN);
            // CLEAR_TOP finishes any activities above an existing MainActivity, and SINGLE_TOP
            // delivers the intent to it instead of creating a second instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "default");
            notificationBuilder.setSmallIcon(R.drawable.appicon);
            // getNotification() is null for data-only messages; the resulting NullPointerException
            // goes to the catch below.
            notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
            notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs on every message; recreating a channel with an existing id does not reset
                // the settings the user chose for it.
                NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
                notificationBuilder.setChannelId("10001");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The current time cast to int serves as the id, so each message normally gets a new
            // id and earlier notifications are not replaced.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        } catch (NullPointerException e) {
            Log.e("Error", "Error in CloudMessaging");
        }
    }

    @Override
    public void onNewToken(String s) {
    }

}
