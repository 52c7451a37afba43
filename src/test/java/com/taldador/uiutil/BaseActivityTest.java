/*
 * Checks that BaseActivity and BaseFragmentActivity, asked twice in a row to attempt a task, run
 * doIt once and show a progress dialog with the getStatus text. They must call onFinish with
 * doIt's result only after the main looper runs. The nested subclasses count runs and record the
 * result in static fields that are reset before each test.
 */
package com.taldador.uiutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    static int runs;
    /**
     * Null means onFinish has not been called yet.
     */
    static Boolean result;

    public static class Task extends BaseActivity {
        @Override protected boolean doIt() { runs++; return true; }
        /**
         * The status string id becomes the dialog message, checked below as the app name.
         */
        @Override protected int getStatus() { return R.string.app_name; }
        @Override protected void onFinish(boolean success) { result = success; }
    }

    public static class FragmentTask extends BaseFragmentActivity {
        @Override protected boolean doIt() { runs++; return true; }
        @Override protected int getStatus() { return R.string.app_name; }
        @Override protected void onFinish(boolean success) { result = success; }
    }

    @Before
    public void runTasksAtOnce() {
        // doIt() then runs within execute(), and onFinish waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        runs = 0;
        result = null;
    }

    /** Checks what two attempt() calls in a row did. */
    private static void checkOneTaskRanAndFinished() {
        // One run proves the second attempt did not start another task while the first was
        // pending.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Al-Mushaf", shadowOf(dialog).getMessage().toString());
        assertEquals(1, runs);
        assertNull(result);
        // After the looper runs, the dialog is gone and onFinish has received true.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Boolean.TRUE, result);
    }

    @Test
    public void baseActivityRunsOneTaskAtATime() {
        Task activity = Robolectric.buildActivity(Task.class).setup().get();
        activity.attempt();
        activity.attempt();
        checkOneTaskRanAndFinished();
    }

    @Test
    public void baseFragmentActivityRunsOneTaskAtATime() {
        FragmentTask activity = Robolectric.buildActivity(FragmentTask.class).setup().get();
        activity.attempt();
        activity.attempt();
        checkOneTaskRanAndFinished();
    }
}
