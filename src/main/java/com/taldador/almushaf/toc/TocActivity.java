/*
 * Hosts the table of contents and its action bar menu. On first creation it adds a TocFragment to
 * the container. The bookmark item opens PagesActivity at the page last saved in the default
 * shared preferences, and the about item opens AboutActivity.
 */
package com.taldador.almushaf.toc;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.taldador.almushaf.Constant;
import com.taldador.almushaf.R;
import com.taldador.almushaf.page.PagesActivity;
import com.taldador.uiutil.AboutActivity;

public class TocActivity extends SherlockFragmentActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toc);
        // When state is being restored, the fragment manager brings back the fragment that was
        // already added, so adding another here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new TocFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getSupportMenuInflater().inflate(R.menu.toc, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null ;
        switch (item.getItemId()) {
        case R.id.action_bookmark:
            intent = new Intent(this, PagesActivity.class) ;
            // PagesActivity saves this value whenever a page is selected; before any page has been
            // seen, the reader opens at page 1.
            intent.putExtra(Constant.EXTRA_PAGE_NUMBER, PreferenceManager.getDefaultSharedPreferences(this).getInt(Constant.PREF_PAGE_NUMBER, Constant.DEFAULT_PAGE_NUMBER)) ;
            startActivity(intent) ;
            return true;
        case R.id.action_about:
            intent = new Intent(this, AboutActivity.class) ;
            startActivity(intent);
            return true;
        }
        // Any item not matched above is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

   
}
