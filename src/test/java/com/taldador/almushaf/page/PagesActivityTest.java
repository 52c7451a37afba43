/*
 * Robolectric tests of PagesActivity cover opening at a given page, saving every page turn, hiding
 * the system UI after start and toggling it on taps, and returning to the table of contents
 * through Up. The helpers build the activity from an intent, read which drawable is on screen,
 * read the saved page from the default preferences, and check that the action bar and the view's
 * system UI flags agree.
 */
package com.taldador.almushaf.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taldador.almushaf.Constant;
import com.taldador.almushaf.R;
import com.taldador.almushaf.toc.TocActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesActivityTest {

    /**
     * A null page leaves the extra out; the first test expects page_001 in that case, even after a
     * page was saved.
     */
    private PagesActivity open(Integer page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagesActivity.class);
        if (page != null) {
            intent.putExtra(Constant.EXTRA_PAGE_NUMBER, page);
        }
        return Robolectric.buildActivity(PagesActivity.class, intent).setup().get();
    }

    private static ViewPager pager(PagesActivity activity) {
        return (ViewPager) activity.findViewById(R.id.fullscreen_content);
    }

    /** The drawable of the pager's child that lies at its scroll position. */
    private static String shownPage(PagesActivity activity) {
        ViewPager pager = pager(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            // The pager also holds off-screen neighbours as children. The one whose left edge
            // matches the scroll offset is on screen, and none matches while the pager sits
            // between pages.
            if (page.getLeft() == pager.getScrollX()) {
                return activity.getResources().getResourceEntryName(shadowOf(page.getDrawable()).getCreatedFromResId());
            }
        }
        return null;
    }

    private static int savedPage() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt(Constant.PREF_PAGE_NUMBER, -1);
    }

    private static boolean systemUiShown(PagesActivity activity) {
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        boolean barShown = activity.getActionBar().isShowing();
        // A mismatch between bar and flags fails here, so callers can treat the return as the
        // state of both.
        assertEquals(barShown, (pager(activity).getSystemUiVisibility() & hidden) == 0);
        return barShown;
    }

    /** A finger's tap on the middle of the view, as the screen delivers it, and the click it posts. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP instead of calling it, so the one queued task is run
        // to deliver it.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensAtThePageAndSavesEachTurn() {
        PagesActivity activity = open(50);
        assertEquals("page_050", shownPage(activity));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewPager pager = pager(activity);
        // Item p shows page PAGE_COUNT - p, so stepping the item back by one turns from page 50 to
        // 51, and forward by two turns from 51 to 49.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals(51, savedPage());
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals(49, savedPage());
        assertEquals("page_001", shownPage(open(null)));
    }

    @Test
    public void systemUiHidesAfterStartAndFollowsClicks() {
        PagesActivity activity = open(50);
        View pager = pager(activity);
        // By 100 ms after start the UI is already hidden without any input.
        wait(100);
        assertFalse(systemUiShown(activity));
        tap(pager);
        // The action bar's show animation moves the clock on, so the 3 s count from the click.
        long shownAt = SystemClock.uptimeMillis();
        wait(0);
        assertTrue(systemUiShown(activity));
        // Idles until 1 ms before the hide is due, however far the animation moved the clock.
        wait((int) (shownAt + 2999 - SystemClock.uptimeMillis()));
        assertTrue(systemUiShown(activity));
        wait(1);
        assertFalse(systemUiShown(activity));
        // The system shows its UI again by itself, and the hider follows.
        pager.dispatchSystemUiVisibilityChanged(0);
        wait(0);
        assertTrue(systemUiShown(activity));
        // A second tap toggles the shown UI straight back to hidden.
        tap(pager);
        wait(0);
        assertFalse(systemUiShown(activity));
    }

    @Test
    public void upReturnsToTheTableOfContents() {
        PagesActivity activity = open(50);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(TocActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
