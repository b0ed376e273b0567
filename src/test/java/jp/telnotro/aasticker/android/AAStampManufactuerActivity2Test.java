/*
 * Robolectric tests of the phrase screen. open supplies the frame bitmap, frame id and roomId.
 * Typing a phrase and pressing Enter makes the screen show waitDialog and start DownloadServiceAA,
 * which runDownload drives against the stub server on port 80. The tests cover the fetched sticker
 * and the hand-off to the finish screen, the CannotGet path, the font picker round trip and the
 * Japanese font set. shows, latestDialog and press come from the sibling test classes.
 */
package jp.telnotro.aasticker.android;

import static jp.telnotro.aasticker.android.AAStampManufactuerActivity3Test.latestDialog;
import static jp.telnotro.aasticker.android.AAStampManufactuerActivity3Test.press;
import static jp.telnotro.aasticker.android.AAStampManufactuerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StickerServer;

@RunWith(RobolectricTestRunner.class)
public class AAStampManufactuerActivity2Test {

    private HttpServer stickerServer;

    @Before
    public void startStickerServer() throws Exception {
        // The server is started before each test and stopped after it, so every test binds the
        // port afresh; one test stops it early to make the fetch fail.
        stickerServer = StickerServer.start(80);
    }

    @After
    public void stopStickerServer() {
        stickerServer.stop(0);
    }

    /**
     * Checks the condition once, then up to 500 times sleeps 20 ms and drains the main looper
     * before checking again, about 10 s at most. The AsyncTask's onPostExecute and the broadcast
     * it sends are delivered only through that looper. Fails the test if the condition never
     * holds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private AAStampManufactuerActivity2 open() {
        Bitmap frame = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.tp_aa_a_000_0);
        // These are the same extras the frame screen sends, as its test checks; roomId 3 must come
        // back out on the finish screen.
        Intent intent = new Intent().putExtra("AA_IMAGE", frame).putExtra("FRAME_AA_ID", "2a000")
                .putExtra("roomId", 3);
        return Robolectric.buildActivity(AAStampManufactuerActivity2.class, intent).setup().get();
    }

    private static void typeAndPressEnter(Activity activity, String phrase) {
        EditText field = (EditText) activity.findViewById(R.id.EditFont);
        field.performClick();
        field.setText(phrase);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Runs the download service that the screen starts, until its wait dialog has closed; returns the URL fetched. */
    private static String runDownload(Activity activity) throws InterruptedException {
        assertTrue(AAStampManufactuerActivity2.waitDialog.isShowing());
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda store the intent. getNextStartedService removes it from
        // the queue, so it can be read only once.
        await(() -> (started[0] = shadowOf(activity).getNextStartedService()) != null);
        assertEquals(DownloadServiceAA.class.getName(), started[0].getComponent().getClassName());
        // Robolectric does not run started services by itself; startCommand reaches the service's
        // onStart through the default onStartCommand.
        Robolectric.buildService(DownloadServiceAA.class, started[0]).create().startCommand(0, 1);
        // The service's task runs on a background thread, so the dialog's closing is polled rather
        // than checked once.
        await(() -> AAStampManufactuerActivity2.waitDialog == null);
        return started[0].getStringExtra("url");
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ImageSet2)).getDrawable()).getBitmap();
    }

    @Test
    public void phraseIsFetchedAsStickerAndGoesToTheFinishScreen() throws Exception {
        AAStampManufactuerActivity2 activity = open();
        View top = activity.findViewById(R.id.ImageSet2);
        assertTrue(shows(shown(activity), top, R.drawable.tp_aa_a_000_0));

        typeAndPressEnter(activity, "Hello AA");
        // The query carries the frame id, the phrase form-encoded with its space as +, and font_id
        // 1 when no font has been picked.
        assertEquals("http://stickers.example/frame.png?frame_id=2a000&text=Hello+AA&font_id=1", runDownload(activity));
        Bitmap sticker = shown(activity);
        // The shown image is now the decoded download, recognised by its 414×252 size.
        assertEquals(414, sticker.getWidth());
        assertEquals(252, sticker.getHeight());

        activity.findViewById(R.id.PageGo2).performClick();
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(AAStampManufactuerActivity3.class.getName(), finish.getComponent().getClassName());
        assertEquals(3, finish.getIntExtra("roomId", 0));
        // sameAs compares pixels, so the finish screen gets exactly the bitmap on display.
        assertTrue(sticker.sameAs((Bitmap) finish.getParcelableExtra("IMAGE")));

        activity.findViewById(R.id.PageBack2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedFetchShowsCannotGetAndAnEmptyPhraseBringsTheFrameBack() throws Exception {
        // With the server down the request fails, the service writes an empty file and the screen
        // must report CannotGet.
        stickerServer.stop(0);
        AAStampManufactuerActivity2 activity = open();

        typeAndPressEnter(activity, "Hello");
        runDownload(activity);
        AlertDialog alert = latestDialog(activity.getString(R.string.CannotGet));
        press(alert, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(alert.isShowing());

        // An empty phrase starts no fetch: no wait dialog appears, the frame comes back and the
        // hint reappears.
        typeAndPressEnter(activity, "");
        assertNull(AAStampManufactuerActivity2.waitDialog);
        assertTrue(shows(shown(activity), activity.findViewById(R.id.ImageSet2), R.drawable.tp_aa_a_000_0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextFont).getVisibility());
        // Idling first flushes any posted start, so an empty queue really means no service was
        // started; the earlier start was already taken by runDownload.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void openedWithoutExtrasEnterWithoutATapBringsTheHintBack() {
        AAStampManufactuerActivity2 activity = Robolectric.buildActivity(AAStampManufactuerActivity2.class).setup().get();
        EditText field = (EditText) activity.findViewById(R.id.EditFont);
        // The hint is hidden by hand so that Enter alone, with no tap and no extras, can be seen
        // restoring it.
        activity.findViewById(R.id.TextFont).setVisibility(View.INVISIBLE);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TextFont).getVisibility());
    }

    @Test
    public void chosenFontIsShownCheckedOnTheNextOpeningAndFetchedWith() throws Exception {
        AAStampManufactuerActivity2 activity = open();
        typeAndPressEnter(activity, "Hi");
        runDownload(activity);

        activity.findViewById(R.id.FontSelectedButton).performClick();
        Intent toFonts = shadowOf(activity).getNextStartedActivity();
        AAStampManufactuerActivity21 fonts = Robolectric.buildActivity(AAStampManufactuerActivity21.class, toFonts).setup().get();
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.cool_check).getVisibility());
        assertEquals(View.INVISIBLE, fonts.findViewById(R.id.little_days_check).getVisibility());

        fonts.findViewById(R.id.little_days).performClick();
        assertTrue(fonts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        // Separately built activities are not linked, so the font screen's result is fed to the
        // phrase screen by hand.
        shadowOf(activity).receiveResult(toFonts, Activity.RESULT_OK, shadowOf(fonts).getResultIntent());

        assertTrue(shows((ImageView) activity.findViewById(R.id.ImageSet21), R.drawable.little_days_205));
        // No Enter is pressed here: receiving the font result fetches the current phrase again,
        // now with font_id 205.
        assertTrue(runDownload(activity).endsWith("&text=Hi&font_id=205"));

        activity.findViewById(R.id.FontSelectedButton).performClick();
        fonts = Robolectric.buildActivity(AAStampManufactuerActivity21.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The chosen font is passed into the picker on its next opening, so the check moves to it.
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.little_days_check).getVisibility());
        assertEquals(View.INVISIBLE, fonts.findViewById(R.id.cool_check).getVisibility());
    }

    @Test
    @Config(qualifiers = "ja")
    public void japaneseLocaleOffersItsOwnFontSet() {
        AAStampManufactuerActivity2 activity = open();
        assertTrue(shows((ImageView) activity.findViewById(R.id.ImageSet21), R.drawable.fuijifont));

        activity.findViewById(R.id.FontSelectedButton).performClick();
        AAStampManufactuerActivity21 fonts = Robolectric.buildActivity(AAStampManufactuerActivity21.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertNull(fonts.findViewById(R.id.cool));
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.fuiji_check).getVisibility());
        fonts.findViewById(R.id.nekomaru).performClick();
        // The result carries the tapped font's view id as FONT_ID.
        assertEquals(R.id.nekomaru, shadowOf(fonts).getResultIntent().getIntExtra("FONT_ID", 0));

        // When opened with R.id.poodle as FONT_ID under this locale, the picker still checks
        // fuiji.
        fonts = Robolectric.buildActivity(AAStampManufactuerActivity21.class,
                new Intent().putExtra("FONT_ID", R.id.poodle)).setup().get();
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.fuiji_check).getVisibility());
    }
}
