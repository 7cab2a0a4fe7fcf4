/*
 * Fills the about layout's version line with the package's versionName, formatted into the
 * frame_about_version string.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedex.frame.app.R;

/** About, opened from the "my" page: the app's icon, name and version. */
public class FrameAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_about_activity);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version, so the screen still shows the formatted line if the
            // package lookup fails.
            version = "";
        }
        ((TextView) findViewById(R.id.frame_about_version)).setText(getString(R.string.frame_about_version, version));
    }
}
