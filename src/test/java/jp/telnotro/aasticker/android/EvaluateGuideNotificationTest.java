/*
 * Checks that opening the frame screen posts a rating reminder only after more than a day has
 * passed since the first launch, and only once. Robolectric's main-looper clock is moved forward
 * between fresh builds of AAStampManufactuerActivity, and the posted notifications are read
 * through the shadow NotificationManager. The test also checks the notification's icon, title,
 * text and the Play Store VIEW intent it opens.
 */
package jp.telnotro.aasticker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** The app's classes are instrumented here so that their clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.telnotro.aasticker.android")
public class EvaluateGuideNotificationTest {

    @Test
    public void frameScreenAsksForARatingOnceADayAfterTheFirstLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        // The first setup is the first launch. The relaunch 23 hours later is still inside one
        // day, so nothing may be posted yet.
        Robolectric.buildActivity(AAStampManufactuerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
        Robolectric.buildActivity(AAStampManufactuerActivity.class).setup();
        assertTrue(notifications.getAllNotifications().isEmpty());

        // Two more hours bring the clock to 25 hours after the first launch, past a day, so this
        // launch posts exactly one notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        Robolectric.buildActivity(AAStampManufactuerActivity.class).setup();
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getNotification(0);
        assertEquals(R.drawable.homeicon_72, notification.icon);
        assertEquals(app.getString(R.string.notify_evaluate_guide_title), shadowOf(notification).getContentTitle());
        assertEquals(app.getString(R.string.notify_evaluate_guide_message), shadowOf(notification).getContentText());
        Intent store = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=jp.telnotro.aasticker.android"), store.getData());

        // cancelAll empties the shadow's list, so an empty list afterwards means this launch
        // posted no second reminder.
        manager.cancelAll();
        Robolectric.buildActivity(AAStampManufactuerActivity.class).setup();
        assertTrue(notifications.getAllNotifications().isEmpty());
    }
}
