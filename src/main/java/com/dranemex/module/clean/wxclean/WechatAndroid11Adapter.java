/*
 * Binds each guide entry's image, title and description into one row layout.
 */
package com.dranemex.module.clean.wxclean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.utils.CleanAppInfoChecker;

import java.util.List;

public class WechatAndroid11Adapter extends BaseQuickAdapter<WechatAndroid11Item, BaseViewHolder> {
    /**
     * The caller supplies the row layout, which must contain the three view ids bound in convert.
     */
    public WechatAndroid11Adapter(int layoutResId, @Nullable List<WechatAndroid11Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatAndroid11Item item) {
        // A null entry returns early, so the recycled row keeps whatever the previous item drew.
        if (CleanAppInfoChecker.isNull(item)){ return;}
        helper.setImageResource(R.id.item_wechat_android11_image,item.getImageRes())
                .setText(R.id.item_wechat_android11_title,item.getTitle())
                .setText(R.id.item_wechat_android11_describe,item.getDescribe());
    }
}
