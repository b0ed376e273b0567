/*
 * Robolectric test of the frame-picking screen under a fixed 320×480 dp xhdpi configuration. It
 * pages the ViewPager to its third page, checks that page's four frames and their margins and the
 * ribbon that marks the page, then taps a frame and follows the choice to the phrase screen. The
 * shows helpers, also used by the phrase screen's tests, compare a displayed bitmap with a freshly
 * decoded drawable.
 */
package jp.telnotro.aasticker.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AAStampManufactuerActivityTest {

    static boolean shows(Bitmap shown, View view, int drawableId) {
        // Decoding through the view's resources gives the same density scaling as the shown
        // bitmap, and sameAs needs equal size, config and pixels.
        return shown.sameAs(BitmapFactory.decodeResource(view.getResources(), drawableId));
    }

    static boolean shows(ImageView view, int drawableId) {
        return shows(((BitmapDrawable) view.getDrawable()).getBitmap(), view, drawableId);
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-xhdpi")
    public void thirdPageHoldsItsFramesAndTheChosenFrameGoesToThePhraseScreen() {
        AAStampManufactuerActivity activity = Robolectric.buildActivity(AAStampManufactuerActivity.class,
                new Intent().putExtra("roomId", 3)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        int[] ribbons = {R.id.Page1, R.id.Page2, R.id.Page3, R.id.Page4, R.id.Page5, R.id.Page6, R.id.Page7, R.id.Page8};

        // Jumps to index 2, the third page, without animation; idling then lays it out.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager child order need not match page order, so the visible page is the child
            // whose left edge equals the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        int[] frames = {R.id.Image9, R.id.Image10, R.id.Image11, R.id.Image12};
        int gap = (int) (2 * AAStampManufactuerActivity.disprate_aa2);
        // A zero gap would make the margin checks below hold trivially.
        assertTrue(gap > 0);
        for (int i = 0; i < frames.length; i++) {
            assertSame(page, page.findViewById(frames[i]).getParent().getParent());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) page.findViewById(frames[i]).getLayoutParams();
            // Margins alternate by index: Image9 and Image11 have only a right margin of gap, and
            // Image10 and Image12 only a left one.
            assertEquals(i % 2 == 0 ? gap : 0, params.rightMargin);
            assertEquals(i % 2 == 1 ? gap : 0, params.leftMargin);
        }
        for (int i = 0; i < ribbons.length; i++) {
            ImageView ribbon = (ImageView) activity.findViewById(ribbons[i]);
            // Only the third ribbon shows the selected image.
            assertEquals(i == 2, shows(ribbon, R.drawable.ribon_select));
            assertEquals(i != 2, shows(ribbon, R.drawable.ribon_non_select));
        }

        ImageView shown = (ImageView) activity.findViewById(R.id.ImageSet);
        assertFalse(shows(shown, R.drawable.tp_aa_a_009_0));
        page.findViewById(R.id.Image10).performClick();
        assertTrue(shows(shown, R.drawable.tp_aa_a_009_0));

        activity.findViewById(R.id.FrameSelectedButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AAStampManufactuerActivity2.class.getName(), next.getComponent().getClassName());
        // Image10 shows tp_aa_a_009_0 and is passed on as id 2a090.
        assertEquals("2a090", next.getStringExtra("FRAME_AA_ID"));
        assertEquals(3, next.getIntExtra("roomId", 0));
        assertTrue(shows((Bitmap) next.getParcelableExtra("AA_IMAGE"), shown, R.drawable.tp_aa_a_009_0));
    }
}
