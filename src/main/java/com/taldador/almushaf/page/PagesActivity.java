package com.taldador.almushaf.page;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.taldador.almushaf.Constant;
import com.taldador.almushaf.R;
import com.taldador.almushaf.util.SystemUiHider;

public class PagesActivity extends Activity implements OnPageChangeListener {
    private static final boolean AUTO_HIDE = true;
    private static final boolean TOGGLE_ON_CLICK = true;
    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

    private int _pageNumber = Constant.DEFAULT_PAGE_NUMBER;

    private SystemUiHider mSystemUiHider;
    private ViewPager contentView;
    
    private static final int HIDER_FLAGS = SystemUiHider.FLAG_FULLSCREEN | SystemUiHider.FLAG_HIDE_NAVIGATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no page extra is passed, the activity opens at page 1.
        _pageNumber = getIntent().getIntExtra(Constant.EXTRA_PAGE_NUMBER, Constant.DEFAULT_PAGE_NUMBER) ;
        
        setContentView(R.layout.activity_pages);
        
        // The screen stays on for as long as this activity is showing pages.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupActionBar();

        contentView = (ViewPager) findViewById(R.id.fullscreen_content);
        
        PagesAdapter pagesAdapter = new PagesAdapter(this) ;
        contentView.setAdapter(pagesAdapter);
        // Pager positions count backwards from the last page. Page 1 sits at position 603 (604 -
        // 1) and page 604 at position 0.
        contentView.setCurrentItem(Constant.PAGE_COUNT - _pageNumber);
        contentView.setOnPageChangeListener(this);
        
        // Set up an instance of SystemUiHider to control the system UI for
        // this activity.
        mSystemUiHider = SystemUiHider.getInstance(this, contentView, HIDER_FLAGS);
        mSystemUiHider.setup();
        mSystemUiHider
                .setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {
                    // Cached values.
                    int mShortAnimTime;

                    @Override
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
                    public void onVisibilityChange(boolean visible) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                            if (mShortAnimTime == 0) {
                                mShortAnimTime = getResources().getInteger(
                                        android.R.integer.config_shortAnimTime);
                            }
                        }

                        // Whenever the system UI becomes visible, a hide is scheduled for
                        // AUTO_HIDE_DELAY_MILLIS (3 seconds) later.
                        if (visible && AUTO_HIDE) {
                            delayedHide(AUTO_HIDE_DELAY_MILLIS);
                        }
                    }
                });
        
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TOGGLE_ON_CLICK) {
                    mSystemUiHider.toggle();
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that UI controls
        // are available.
        delayedHide(100);
    }

    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // getActionBar() exists only from Honeycomb onward. On older releases the Up button is not
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Touch listener to use for in-layout UI controls to delay hiding the
     * system UI. This is to prevent the jarring behavior of controls going away
     * while interacting with activity UI.
     */
    View.OnTouchListener mDelayHideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS);
            // Returning false leaves the touch unconsumed, so the touched view still handles it.
            return false;
        }
    };

    /**
     * This handler is created while the activity is being constructed, so hide() runs on that
     * thread's looper.
     */
    Handler mHideHandler = new Handler();
    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mSystemUiHider.hide();
        }
    };

    /**
     * Schedules a call to hide() in [delay] milliseconds, canceling any
     * previously scheduled calls.
     */
    private void delayedHide(int delayMillis) {
        // Removing the pending runnable before posting keeps at most one hide queued. Repeated
        // calls restart the countdown instead of stacking hides.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This reverses the mapping used in onCreate, so position 603 is saved as page 1.
        // commit() writes the value before it returns.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(Constant.PREF_PAGE_NUMBER, Constant.PAGE_COUNT - position).commit() ;
    }

}
