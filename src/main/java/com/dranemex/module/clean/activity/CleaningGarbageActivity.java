package com.dranemex.module.clean.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.base.BaseFragmentActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/** Result of a clean: shows the size being cleaned ("garbageSize"), then that it is done. */
public class CleaningGarbageActivity extends BaseFragmentActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String cleanContent;
    private long garbageSize;

    @Override
    public void readIntentExtras() {
        cleanContent = getIntent().getStringExtra("clean_content");
        garbageSize = getIntent().getLongExtra("garbageSize", 0L);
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
        TextView result = (TextView) findView(R.id.tv_clean_result);
        String size = AppUtils.formetFileSize(garbageSize, false);
        result.setText(getString(R.string.clean_cleaning_size, size));
        handler.postDelayed(() -> result.setText(getString(R.string.clean_cleaning_done, size)), 1500);
    }

    @Override
    public void initViewPager() {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
