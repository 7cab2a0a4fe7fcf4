/*
 * Binds app entries into list rows, where the row layout is chosen by the caller and each row
 * shows only the app's icon. Items that CleanAppInfoChecker.shouldSkip flags are left unbound.
 */
package com.dranemex.module.clean.optimize.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.entity.CleanAutoSpeedAppInfo;
import com.dranemex.module.clean.common.utils.CleanAppInfoChecker;

import java.util.List;

public class OptimizeAdapter extends BaseQuickAdapter<CleanAutoSpeedAppInfo, BaseViewHolder> {

    public OptimizeAdapter(int layoutResId, @Nullable List<CleanAutoSpeedAppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanAutoSpeedAppInfo item) {
        // Returns before any binding, so a recycled row keeps whatever its previous item set.
        if (CleanAppInfoChecker.shouldSkip(item)) return;

        // With no icon, the image view keeps its old drawable.
        if (item.appIcon != null) {
            helper.setImageDrawable(R.id.item_app_icon_list_iv_icon, item.appIcon);
        }
    }
}
