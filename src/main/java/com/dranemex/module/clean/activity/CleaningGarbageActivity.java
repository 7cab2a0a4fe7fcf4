/*
 * Extends the no-garbage screen and also reads garbageSize. It shows that size formatted in the
 * cleaning text, then swaps to the done text with the same size after 1500 ms. The handler runs on
 * the main looper and is cleared in onDestroy, so the delayed update never reaches a destroyed
 * screen.
 */
package com.dranemex.module.clean.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dranemex.module.clean.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/** Result of a clean: the result screen with the size being cleaned ("garbageSize"), then done. */
public class CleaningGarbageActivity extends CleanNoGarbageAnimActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long garbageSize;

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // When the extra is absent this is 0, so the formatted size shown is zero.
        garbageSize = getIntent().getLongExtra("garbageSize", 0L);
    }

    @Override
    public void initViews() {
        // The parent first sets the no-garbage text; the lines below then overwrite it.
        super.initViews();
        TextView result = (TextView) findView(R.id.tv_clean_result);
        String size = AppUtils.formetFileSize(garbageSize, false);
        result.setText(getString(R.string.clean_cleaning_size, size));
        handler.postDelayed(() -> result.setText(getString(R.string.clean_cleaning_done, size)), 1500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
