/*
 * Inflates the settings layout and wires its change-icon row to start ChangeIconActivity with an
 * explicit intent. The screen holds no other logic and keeps no state.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garmedex.frame.app.R;

/** Settings, opened from the "my" page: its one row opens the change-icon screen. */
public class FrameSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_setting_activity);
        findViewById(R.id.frame_setting_change_icon).setOnClickListener(
                v -> startActivity(new Intent(this, ChangeIconActivity.class)));
    }
}
