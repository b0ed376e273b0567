/*
 * Robolectric tests of the finish screen, which is opened with a sticker bitmap and a roomId. They
 * check that on opening it keeps the sticker as the private file AASTAMP.png. They check that it
 * saves copies through MediaStore inserts, either to external storage or, after a prompt, to
 * private files. They also check that it sends the kept file to the lounge app with the room only
 * once, opens the store page when that app is missing or too old, and offers other image apps
 * through a rebuilt share menu. latestDialog and press also serve the phrase screen's tests.
 */
package jp.telnotro.aasticker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AAStampManufactuerActivity3Test {

    /**
     * JUnit makes a new instance per test, so each test decodes its own copy.
     */
    private final Bitmap sticker = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
            R.drawable.tp_aa_m_004_0);

    private AAStampManufactuerActivity3 open(int roomId) {
        Intent intent = new Intent().putExtra("IMAGE", sticker).putExtra("roomId", roomId);
        return Robolectric.buildActivity(AAStampManufactuerActivity3.class, intent).setup().get();
    }

    static AlertDialog latestDialog(String title) {
        // Idling first lets a dialog shown by a posted task appear before the latest one is taken;
        // the title check makes sure it is the expected dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        // Idling after the click runs the dismissal and any follow-up dialog the button posts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ShadowContentResolver.InsertStatement> inserts(AAStampManufactuerActivity3 activity) {
        // The shadow resolver records every insert, so the count is the number of saves made.
        return shadowOf(activity.getContentResolver()).getInsertStatements();
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The lounge check depends on versionCode: 6 is accepted, while 5 sends the user to the
        // store, as the tests below show.
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages().installPackage(info);
    }

    @Test
    public void stickerIsKeptAndSavedToExternalStorageOncePerDialog() throws Exception {
        // With storage mounted, Save takes the external path with no prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AAStampManufactuerActivity3 activity = open(3);
        ImageView shown = (ImageView) activity.findViewById(R.id.ImageSet3);
        assertTrue(sticker.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
        // The screen writes the sticker to this private file on opening, before any button is
        // pressed.
        Bitmap kept = BitmapFactory.decodeFile(activity.getFileStreamPath("AASTAMP.png").getPath());
        assertTrue(sticker.sameAs(kept));

        activity.findViewById(R.id.SaveButton).performClick();
        AlertDialog saved = latestDialog(activity.getString(R.string.AlbumeSave));
        assertEquals(1, inserts(activity).size());
        ContentValues values = inserts(activity).get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts(activity).get(0).getUri());
        // The DATA column holds the written path: a digits-only .png name in a folder named after
        // app_name under external storage.
        File file = new File(values.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)),
                file.getParentFile());
        assertTrue(file.getName().matches("\\d+\\.png"));
        assertTrue(sticker.sameAs(BitmapFactory.decodeFile(file.getPath())));

        // While the AlbumeSave dialog is up, another press saves nothing; once it is closed, the
        // next press saves again.
        activity.findViewById(R.id.SaveButton).performClick();
        assertEquals(1, inserts(activity).size());
        press(saved, AlertDialog.BUTTON_NEUTRAL);
        activity.findViewById(R.id.SaveButton).performClick();
        assertEquals(2, inserts(activity).size());

        shown.performLongClick();
        latestDialog(activity.getString(R.string.usepast));

        // The two buttons are reached by their position in PageGOBack3. The second returns to the
        // frame screen with only FLAG_ACTIVITY_CLEAR_TOP set, and the first finishes this screen.
        ViewGroup backAndGo = (ViewGroup) activity.findViewById(R.id.PageGOBack3);
        backAndGo.getChildAt(1).performClick();
        Intent frameScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(AAStampManufactuerActivity.class.getName(), frameScreen.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, frameScreen.getFlags());
        backAndGo.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStorageTheStickerIsSavedToPrivateFilesAfterTheDialog() {
        // With storage removed, Save asks first, using the SD title and the Strage message.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AAStampManufactuerActivity3 activity = open(3);

        activity.findViewById(R.id.SaveButton).performClick();
        AlertDialog noStorage = latestDialog(activity.getString(R.string.SD));
        assertEquals(activity.getString(R.string.Strage), shadowOf(noStorage).getMessage().toString());
        press(noStorage, AlertDialog.BUTTON_POSITIVE);
        // Accepting leads to the AlbumeSave dialog and one insert, whose file sits in the app's
        // files directory.
        press(latestDialog(activity.getString(R.string.AlbumeSave)), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, inserts(activity).size());
        File file = new File(inserts(activity).get(0).getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals(activity.getFilesDir(), file.getParentFile());
        assertTrue(sticker.sameAs(BitmapFactory.decodeFile(file.getPath())));

        activity.findViewById(R.id.SaveButton).performClick();
        // Declining the prompt saves nothing, so the count stays at 1.
        press(latestDialog(activity.getString(R.string.SD)), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, inserts(activity).size());
    }

    private static Intent sendToLounge(AAStampManufactuerActivity3 activity) {
        activity.findViewById(R.id.LoungeSendButton).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loungeGetsTheStickerWithTheRoomOnceAndHomeClearsTheRoom() {
        install("jp.telnotro.lounge", 6);
        AAStampManufactuerActivity3 activity = open(3);

        Intent send = sendToLounge(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("jp.telnotro.lounge.AuthCheckActivity", send.getComponent().getClassName());
        assertEquals(Uri.fromFile(activity.getFileStreamPath("AASTAMP.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(3, send.getExtras().get("roomId"));

        // A second send still has the roomId key but with a null value, so the room is used only
        // once.
        send = sendToLounge(activity);
        assertTrue(send.hasExtra("roomId"));
        assertNull(send.getExtras().get("roomId"));

        activity = open(5);
        // ACTION_CLOSE_SYSTEM_DIALOGS, sent when Home is pressed, clears the room before any send;
        // idling delivers the broadcast.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sendToLounge(activity).getExtras().get("roomId"));
    }

    @Test
    public void anOldOrMissingLoungeOpensItsStorePage() {
        Uri store = Uri.parse("market://details?id=jp.telnotro.lounge");
        AAStampManufactuerActivity3 activity = open(3);
        // With no lounge app installed, the started intent carries the store page; version 5 below
        // gives the same page as an ACTION_VIEW.
        assertEquals(store, sendToLounge(activity).getData());

        install("jp.telnotro.lounge", 5);
        Intent view = sendToLounge(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(store, view.getData());
    }

    /**
     * Registers an ACTION_SEND handler for image/png under packageName with an icon, which label
     * needs as each row's left drawable.
     */
    private static void offerImages(String packageName, String label) {
        packages().setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        packages().addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), info);
    }

    private static AlertDialog shareMenu(AAStampManufactuerActivity3 activity) {
        activity.findViewById(R.id.OtherSendButton).performClick();
        return latestDialog(activity.getString(R.string.selectAPP));
    }

    private static String label(AlertDialog menu, int position) {
        // Asks the IconContextMenu adapter for the row view directly; index 0 of
        // getCompoundDrawables is the left drawable.
        TextView item = (TextView) menu.getListView().getAdapter().getView(position, null, menu.getListView());
        assertNotNull(item.getCompoundDrawables()[0]);
        return item.getText().toString();
    }

    @Test
    public void shareMenuListsImageAppsLessStickerMakersAndSendsToTheChosenOne() {
        offerImages("com.example.stickers", "Sticker Maker");
        offerImages("com.example.mail", "Mail");
        AAStampManufactuerActivity3 activity = open(3);

        AlertDialog menu = shareMenu(activity);
        // Two handlers are registered but only Mail is listed, so the screen leaves the
        // sticker-maker package out.
        assertEquals(1, menu.getListView().getAdapter().getCount());
        assertEquals("Mail", label(menu, 0));
        // Tapping the row runs the menu's click handler, which dismisses the dialog and starts the
        // chosen app.
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send targets the chosen handler's activity by name.
        assertEquals("com.example.mail.Send", send.getComponent().getClassName());
        assertEquals(Uri.fromFile(activity.getFileStreamPath("AASTAMP.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        AlertDialog again = shareMenu(activity);
        // The menu dialog is removed on dismiss, so the next press builds a new one that still
        // lists Mail.
        assertNotSame(menu, again);
        assertEquals("Mail", label(again, 0));
    }
}
