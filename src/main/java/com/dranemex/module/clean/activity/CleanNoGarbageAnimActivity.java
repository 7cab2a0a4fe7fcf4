package com.dranemex.module.clean.activity;

import android.widget.TextView;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;

/** Result of a scan that found nothing: says the phone is clean. */
public class CleanNoGarbageAnimActivity extends BaseFragmentActivity {
    private String cleanContent;

    @Override
    public void readIntentExtras() {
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
}
