/*
 * Supplies a ViewPager with one full-size ImageView per mushaf page, looked up by drawable name,
 * with positions running from the last page down to the first. Each view is both added to the
 * container and returned as the pager's key object, so removal and lookup work on the view itself.
 */
package com.taldador.almushaf.page;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldador.almushaf.Constant;

public class PagesAdapter extends PagerAdapter {

    private Context _context;

    public PagesAdapter(Context context) {
        _context = context;
    }

    @Override
    public int getCount() {
        return Constant.PAGE_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions count backwards, as in PagesActivity: position p shows page PAGE_COUNT - p,
        // drawn from drawable page_001 to page_604.
        String name = String.format("page_%03d", Constant.PAGE_COUNT - position);
        ImageView image = new ImageView(_context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The drawable is found by name at run time, so every page number in range needs a
        // matching drawable resource.
        image.setImageResource(_context.getResources().getIdentifier(name, "drawable", _context.getPackageName()));
        // ViewPager takes touches without ever clicking, so each page hands its click to the pager.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs whatever click listener the pager has, so one listener serves every page.
                container.performClick();
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
