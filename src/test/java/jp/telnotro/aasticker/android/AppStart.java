/*
 * Runs the launch path once under fixed qualifiers. The splash is built from the launcher intent
 * and given 1.5 s of main-looper time, then the frame screen is built from whatever intent the
 * splash started. The screen's decor view is drawn into an ARGB_8888 bitmap and written as PNG to
 * the path in the screen.png system property.
 */
package jp.telnotro.aasticker.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Starts the app as its launcher does, in Robolectric: the splash, then after 1.5 s the screen it
 * hands on to, whose picture is written to target/frame-screen.png. Run it with
 * mvn test -Dtest=AppStart (README).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(AASplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AAStampManufactuerActivity.class, next).setup().get();
        // Idling runs posted layout work, so the decor view has a size before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this needs the laid-out screen.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The screen.png property must be set. try-with-resources closes the file even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getSimpleName() + "; its picture: " + System.getProperty("screen.png"));
    }
}
