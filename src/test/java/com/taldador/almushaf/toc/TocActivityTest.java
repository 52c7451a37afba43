/*
 * Robolectric tests of TocActivity cover the sura list with its font and size, a tap opening
 * PagesActivity at the sura's first page, the bookmark item opening the saved or default page, and
 * the about item. Each test starts from a fresh activity and reads the started intents from its
 * shadow.
 */
package com.taldador.almushaf.toc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldador.almushaf.Constant;
import com.taldador.almushaf.R;
import com.taldador.almushaf.page.PagesActivity;
import com.taldador.uiutil.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TocActivityTest {
    private TocActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(TocActivity.class).setup().get();
        list = ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so calls must follow the
     * order in which the activity started them.
     */
    private Intent started(Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private int startedPage() {
        return started(PagesActivity.class).getIntExtra(Constant.EXTRA_PAGE_NUMBER, -1);
    }

    @Test
    public void listShowsTheSuraNamesInTheTocFont() {
        ListAdapter adapter = list.getAdapter();
        assertEquals(114, adapter.getCount());
        // The row layout inflated alone gives the base size; adapter rows are expected at 1.4
        // times it.
        float layoutSize = ((TextView) LayoutInflater.from(activity).inflate(R.layout.view_sura_name, list, false)).getTextSize();
        TextView row = (TextView) adapter.getView(0, null, list);
        assertEquals("\uFB8D", row.getText().toString());
        assertEquals("fonts/QCF_BSML.ttf", shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(layoutSize * 1.4f, row.getTextSize(), 0.01f);
        // A recycled row shows the new text at the same size.
        assertSame(row, adapter.getView(113, row, list));
        assertEquals("\uFC1F", row.getText().toString());
        assertEquals(layoutSize * 1.4f, row.getTextSize(), 0.01f);
    }

    @Test
    public void tappingASuraOpensItsFirstPage() {
        // Positions 1 and 113 map to the second and last entries of the sura page table, pages 2
        // and 604.
        list.performItemClick(null, 1, 1);
        assertEquals(2, startedPage());
        list.performItemClick(null, 113, 113);
        assertEquals(604, startedPage());
    }

    @Test
    public void bookmarkOpensTheSavedPage() {
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        // With nothing saved yet, the bookmark falls back to DEFAULT_PAGE_NUMBER. Commit writes
        // synchronously, so the next click already sees 300.
        assertEquals(Constant.DEFAULT_PAGE_NUMBER, startedPage());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(Constant.PREF_PAGE_NUMBER, 300).commit();
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(300, startedPage());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // The started intent is only recorded, so the about screen is built from it by hand.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(AboutActivity.class)).setup().get();
        assertEquals("Al-Mushaf", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
