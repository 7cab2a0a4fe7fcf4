/*
 * Shows scanned disk photos as a grid of thumbnails with selectable checkboxes. Each photo path is
 * loaded either as a storage-access URI or as a plain file. The checkbox is registered as a child
 * click view, so the adapter's child-click listener handles selection. A tap anywhere on the cell
 * is routed to that same checkbox.
 */
package com.dranemex.module.clean.picgallery;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.deep.piccache.CleanPicCacheInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

public class CleanAllDiskPhotoListAdapter extends BaseQuickAdapter<CleanPicCacheInfo, BaseViewHolder> {
    int thumbnailSize = 0;

    public CleanAllDiskPhotoListAdapter(Context context, List<CleanPicCacheInfo> datas) {
        super(R.layout.item_photo_disk_scan, datas);
        // The base size is 85dp in pixels; at density 2.0 that is 170px.
        thumbnailSize = DisplayUtil.dip2px(context, 85.0F);
        // registers the checkbox as a child click view
        addChildClickViewIds(R.id.cb_item_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleanPicCacheInfo item) {
        ImageView imageView = helper.getView(R.id.iv_photo_mouth);
        try {
            // Paths recognised as storage-access URIs are decoded through the content URI rather
            // than as files.
            if (AndroidDataUtil.isPathSAF_Uri(item.getFilePath())) {
                AndroidDataUtil.loadImageFile(getContext(), Uri.parse(item.getFilePath()), R.drawable.clean_wxclean_default, R.drawable.clean_wxclean_default, imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                // Any other path is read as a local file. Integer division sizes the thumbnail,
                // for example 170 / 3 = 56px per side.
                ImageLoaderUtils.displayFileOverrideWH(imageView, new File(item.getFilePath()), getContext(), thumbnailSize / 3, thumbnailSize / 3, 5);
                imageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception thrown while loading hides the thumbnail instead of failing the bind.
            imageView.setVisibility(View.GONE);
        }

        if (item != null) {
            CheckBox checkBox = helper.getView(R.id.cb_item_check);
            checkBox.setChecked(item.isChecked());
            // The overlay mark follows the checked state.
            helper.setVisible(R.id.iv_photo_checked, item.isChecked());
        }
        helper.getView(R.id.rl_item_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding to the checkbox's own click means the registered child-click handling
                // runs whether the box or the rest of the cell is tapped.
                helper.getView(R.id.cb_item_check).performClick();
            }
        });
    }
}
