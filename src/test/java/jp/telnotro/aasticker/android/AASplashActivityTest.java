/*
 * Robolectric tests of the splash screen's hand-off. launch builds the splash, checks it has
 * started nothing yet, advances the main looper by 1.5 s and returns the intent started in that
 * time. The tests then check that intent's target, the roomId it carries and the alarm scheduled
 * for GuideMessageReadAAStickerService.
 */
package jp.telnotro.aasticker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import java.time.Duration;

import jp.telnotro.aasticker.android.guidetoaasticker.GuideMessageReadAAStickerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AASplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launch(Intent intent) {
        AASplashActivity splash = Robolectric.buildActivity(AASplashActivity.class, intent).setup().get();
        // Nothing may start during setup, so the hand-off must come from a delayed post rather
        // than from onCreate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This runs the tasks due within 1.5 s; a longer delay in the splash would leave the
        // returned intent null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherShowsSplashThenFrameScreenAndSetsGuideAlarm() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent next = launch(launcher);

        assertEquals(AAStampManufactuerActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 is passed so that -1 can only come from the splash itself.
        assertEquals(-1, next.getIntExtra("roomId", 0));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // getSavedIntent unwraps the PendingIntent the alarm will fire, so its target service can
        // be checked.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GuideMessageReadAAStickerService.class.getName(), fired.getComponent().getClassName());
    }

    @Test
    public void roomIdExtraIsPassedOnToTheFrameScreenAndExtrasWithoutItGiveMinusOne() {
        Intent intent = new Intent(context, AASplashActivity.class).putExtra("roomId", 7);
        assertEquals(7, launch(intent).getIntExtra("roomId", 0));
        intent = new Intent(context, AASplashActivity.class).putExtra("from", "LOUNGE");
        // Extras that lack roomId still give -1, so a missing roomId becomes -1 even when other
        // extras are present.
        assertEquals(-1, launch(intent).getIntExtra("roomId", 0));
    }
}
