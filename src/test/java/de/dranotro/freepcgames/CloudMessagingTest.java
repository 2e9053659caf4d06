/*
 * Checks that the messaging service turns one received remote message into exactly one posted
 * notification. The test builds the message from a Bundle of gcm keys and calls the service's
 * onMessageReceived directly. It then reads the notification manager through its Robolectric
 * shadow to check the channel, the title, the text and the activity that the tap intent targets.
 */
package de.dranotro.freepcgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import de.dranotro.freepcgames.services.CloudMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingTest {
    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    /** A received message becomes one notification on channel 10001 that opens MainActivity. */
    @Test
    public void messageBecomesNotificationOpeningMain() {
        Bundle data = new Bundle();
        // "gcm.n.e" set to "1" marks the bundle as a notification message, so RemoteMessage
        // exposes the title and body keys below as its notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Free now");
        data.putString("gcm.notification.body", "Game X");
        // create() runs the service's onCreate before the message is handed over, as a running
        // service would have.
        Robolectric.buildService(CloudMessaging.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must exist, so a duplicate post from the same message would
        // fail the size check.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("10001", n.getChannelId());
        assertEquals("Free now", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Game X", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
