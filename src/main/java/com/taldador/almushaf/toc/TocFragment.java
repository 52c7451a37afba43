/*
 * Lists the suras through TocAdapter and, on a tap, opens PagesActivity at the first page of the
 * tapped sura, passing that page number as an intent extra.
 */
package com.taldador.almushaf.toc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.taldador.almushaf.Constant;
import com.taldador.almushaf.page.PagesActivity;

public class TocFragment extends SherlockListFragment {

    /**
     * The first page of each sura in the Madani mushaf, suras 1 to 114 in list order.
     */
    private static final int[] SURA_FIRST_PAGES = new int[] { 1, 2, 50, 77, 106, 128, 151, 177, 187, 208,
            221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 332, 342, 350, 359, 367, 377, 385, 396, 404,
            411, 415, 418, 428, 434, 440, 446, 453, 458, 467, 477, 483, 489, 496, 499, 502, 507, 511, 515, 518,
            520, 523, 526, 528, 531, 534, 537, 542, 545, 549, 551, 553, 554, 556, 558, 560, 562, 564, 566, 568,
            570, 572, 574, 575, 577, 578, 580, 582, 583, 585, 586, 587, 587, 589, 590, 591, 591, 592, 593, 594,
            595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602, 602, 602, 603, 603,
            603, 604, 604, 604 };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new TocAdapter(getActivity()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), PagesActivity.class);
        // The row position indexes the table directly, so the adapter's rows must be in sura order
        // and number at most 114; for example, position 1 starts on page 2. Short suras that share
        // a page repeat its number, as with the two entries for 587.
        intent.putExtra(Constant.EXTRA_PAGE_NUMBER, SURA_FIRST_PAGES[position]);
        startActivity(intent);
    }
}
