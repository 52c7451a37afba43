/*
 * Keeps one visibility state for an activity and applies it in three places: the anchor view's
 * system UI flags (or, on older devices, the window's full-screen flag), then the action bar, then
 * an optional listener. Callers pick which bars to hide with FLAG_FULLSCREEN and
 * FLAG_HIDE_NAVIGATION, create the hider through getInstance, and call setup once. After setup, a
 * bar that the system brings back by itself flips the state to visible again, while hide and
 * toggle drive every other change.
 */
package com.taldador.almushaf.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows and hides the system UI and the action bar of an activity, through an anchor view.
 */
public class SystemUiHider {
    /**
     * Hides the status bar, so the activity runs full screen.
     */
    public static final int FLAG_FULLSCREEN = 0x2;
    /**
     * Hides the navigation bar as well, where the device has one.
     */
    public static final int FLAG_HIDE_NAVIGATION = 0x4;

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    private final Activity mActivity;
    private final View mAnchorView;
    private final int mFlags;
    /**
     * Starts as shown, so the first toggle hides.
     */
    private boolean mVisible = true;
    private OnVisibilityChangeListener mOnVisibilityChangeListener;

    private SystemUiHider(Activity activity, View anchorView, int flags) {
        mActivity = activity;
        mAnchorView = anchorView;
        mFlags = flags;
    }

    public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
        return new SystemUiHider(activity, anchorView, flags);
    }

    /**
     * Follows the system when it shows its UI again by itself, as on a touch while the navigation
     * bar is hidden.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAnchorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Only a bar that came back counts. With both flags set, a report of 0 masks
                    // to 0, differs from the hidden mask and shows everything. The report that
                    // follows this class's own hide still carries both bits and is ignored.
                    if (!mVisible && (visibility & hiddenFlags()) != hiddenFlags()) {
                        setVisible(true);
                    }
                }
            });
        }
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        mOnVisibilityChangeListener = listener;
    }

    public void hide() {
        setVisible(false);
    }

    public void toggle() {
        setVisible(!mVisible);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private int hiddenFlags() {
        // Maps this class's flag bits to the View flags. With neither bit set the mask is 0, and
        // setVisible then hides only the action bar.
        int flags = 0;
        if ((mFlags & FLAG_FULLSCREEN) != 0) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((mFlags & FLAG_HIDE_NAVIGATION) != 0) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        return flags;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setVisible(boolean visible) {
        // The state is stored before any effect, so the system callback compares against the new
        // value.
        mVisible = visible;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mAnchorView.setSystemUiVisibility(visible ? 0 : hiddenFlags());
        } else if ((mFlags & FLAG_FULLSCREEN) != 0) {
            // Before Jelly Bean the status bar is hidden through the window instead.
            mActivity.getWindow().setFlags(visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // getActionBar() exists only from Honeycomb onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (visible) {
                mActivity.getActionBar().show();
            } else {
                mActivity.getActionBar().hide();
            }
        }
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(visible);
        }
    }
}
