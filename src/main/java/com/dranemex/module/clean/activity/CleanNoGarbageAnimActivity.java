/*
 * Result screen for a scan that found nothing. It reads the clean_content extra before the views
 * are built and uses it only to pick the short-video title. The back button calls finish. Every
 * finish, including a subclass's, posts an InterstitialToHomeEvent with the tag
 * interstitial_to_home_message on the event bus.
 */
package com.dranemex.module.clean.activity;

import android.widget.TextView;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.jess.arms.integration.EventBusManager;

/** Result of a scan that found nothing: says the phone is clean. */
public class CleanNoGarbageAnimActivity extends BaseFragmentActivity {
    private String cleanContent;

    @Override
    public void readIntentExtras() {
        // This is null when the extra is absent; initViews calls equals on the constant, so null
        // keeps the layout's default title.
        cleanContent = getIntent().getStringExtra("clean_content");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clean_result;
    }

    @Override
    public void initViews() {
        if ("clean_content_short_video".equals(cleanContent)) {
            ((TextView) findView(R.id.tv_title)).setText(R.string.clean_short_video_title);
        }
        findView(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findView(R.id.tv_clean_result)).setText(R.string.clean_no_garbage);
    }

    @Override
    public void initViewPager() {
    }

    /** Leaving a result screen returns to home, which may show its back-to-home insert ad. */
    @Override
    public void finish() {
        super.finish();
        EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "interstitial_to_home_message");
    }
}
