/*
 * Fills the about screen with the app's label and its version name, both read from the package
 * manager for the running package.
 */
package com.taldador.uiutil;

import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class AboutActivity extends SherlockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The name and version come from the app's own package, so this package holds no app strings.
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(pm));
        // If the lookup throws, the version view keeps whatever text the layout gives it.
        try {
            ((TextView) findViewById(R.id.about_version)).setText(pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (NameNotFoundException e) {
            // An app always finds its own package.
        }
    }
}
