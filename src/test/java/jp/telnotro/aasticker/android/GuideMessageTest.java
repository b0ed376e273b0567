/*
 * Drives the guide flow end to end. A boot broadcast schedules the guide alarm. Firing that alarm
 * starts GuideMessageReadAAStickerService, which fetches the guide JSON from a local HTTPS
 * GuideServer. The next build of the frame screen either starts
 * GuideMessageDialogAAStickerActivity or starts nothing. Each test depends on the order boot, fire
 * alarm, run service, then open the frame screen. The server's keystore, its password and the
 * guide file come from the guide.keystore, guide.keystore.password and guide.json system
 * properties.
 */
package jp.telnotro.aasticker.android;

import static jp.telnotro.aasticker.android.AAStampManufactuerActivity2Test.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import jp.telnotro.aasticker.android.guidetoaasticker.GuideMessageDialogAAStickerActivity;
import jp.telnotro.aasticker.android.guidetoaasticker.GuideMessageReadAAStickerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

import stubs.GuideServer;

/** The app's classes are instrumented here so that their clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.telnotro.aasticker.android")
public class GuideMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /** Boots, lets the guide alarm fire and runs its service until it has set the next alarm. */
    private void bootAndFireGuideAlarm() throws InterruptedException {
        // The boot broadcast is what schedules the guide alarm, and idle() runs the receivers so
        // that a scheduled alarm can be peeked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long alarmTime = alarm.triggerAtTime;
        // This moves the clock to one second past the trigger time. For example, an alarm due 5000
        // ms from now gives idleFor(6000 ms), so the service sees the alarm time as already
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(alarmTime - ShadowSystem.currentTimeMillis() + 1000));
        alarms.fireAlarm(alarm);

        // Firing the alarm only records the started service, so it is looked up here and then run
        // by hand.
        Intent fired = shadowOf(app).getNextStartedService();
        assertEquals(GuideMessageReadAAStickerService.class.getName(), fired.getComponent().getClassName());
        // Flags 0, start id 1.
        Robolectric.buildService(GuideMessageReadAAStickerService.class, fired).create().startCommand(0, 1);
        // The service is done only once it has set the next alarm at least one day after the one
        // just fired. This waits for that, so the frame screen is never opened before the fetch
        // result is stored.
        await(() -> alarms.peekNextScheduledAlarm() != null
                && alarms.peekNextScheduledAlarm().triggerAtTime >= alarmTime + AlarmManager.INTERVAL_DAY);
    }

    /**
     * Returns the activity the new frame screen started, or null when it started none.
     */
    private Intent openFrameScreen() {
        AAStampManufactuerActivity frames = Robolectric.buildActivity(AAStampManufactuerActivity.class).setup().get();
        return shadowOf(frames).getNextStartedActivity();
    }

    /**
     * The server is bound to port 443 and is always stopped in finally, even when the alarm run
     * fails, so the port is free for the next test.
     */
    private void fetchGuide(Path json) throws Exception {
        HttpsServer server = GuideServer.start(443, System.getProperty("guide.keystore"),
                System.getProperty("guide.keystore.password"), json);
        try {
            bootAndFireGuideAlarm();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fetchedGuideIsShownOnceByTheFrameScreenAndOpensItsUri() throws Exception {
        fetchGuide(Path.of(System.getProperty("guide.json")));

        // The first frame-screen launch after a successful fetch must start the guide dialog,
        // carrying the intent it is built with below.
        Intent guide = openFrameScreen();
        assertEquals(GuideMessageDialogAAStickerActivity.class.getName(), guide.getComponent().getClassName());
        GuideMessageDialogAAStickerActivity dialog = Robolectric.buildActivity(GuideMessageDialogAAStickerActivity.class, guide)
                .setup().get();
        assertEquals("Send your stickers to your friends with LOUNGE.",
                ((TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        // The positive button must open the guide's URI with ACTION_VIEW and finish the dialog.
        dialog.findViewById(R.id.positive_button).performClick();
        Intent open = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("market://details?id=jp.telnotro.lounge"), open.getData());
        assertTrue(dialog.isFinishing());

        // The guide is shown only once, so a second frame-screen launch starts nothing. The dialog
        // is then built without an intent just to check the negative button, which finishes it and
        // starts nothing.
        assertNull(openFrameScreen());
        dialog = Robolectric.buildActivity(GuideMessageDialogAAStickerActivity.class).setup().get();
        dialog.findViewById(R.id.negative_button).performClick();
        assertTrue(dialog.isFinishing());
        assertNull(shadowOf(dialog).getNextStartedActivity());
    }

    @Test
    public void failedFetchOpensNoGuide() throws Exception {
        // No server is started here, so the fetch fails and no guide may be shown.
        bootAndFireGuideAlarm();
        assertNull(openFrameScreen());
    }

    @Test
    public void guideWithoutAMessageForTheLanguageOpensNoGuide() throws Exception {
        // The JSON has a version and a URI but no message field, so there is no message for any
        // language and the frame screen starts nothing.
        Path json = Files.createTempFile("guide", ".json");
        Files.writeString(json, "{\"guide_version\": 3, \"guide_uri\": \"market://details?id=jp.telnotro.lounge\"}");
        fetchGuide(json);
        assertNull(openFrameScreen());
    }
}
