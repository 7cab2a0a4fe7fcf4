/*
 * Binds each ChangeIconBean to one frame_change_icon_item grid cell, built on the framework's
 * DefaultAdapter over a list it is given. DaggerChangeIconComponent makes that list the same one
 * the presenter holds.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/** The launcher icon choices: icon and title, the chosen one shown selected. */
public class ChangeIconAdapter extends DefaultAdapter<ChangeIconBean> {

    public ChangeIconAdapter(List<ChangeIconBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.frame_change_icon_item;
    }

    @NonNull
    @Override
    public BaseHolder<ChangeIconBean> getHolder(@NonNull View v, int viewType) {
        return new BaseHolder<ChangeIconBean>(v) {
            @Override
            public void setData(@NonNull ChangeIconBean data, int position) {
                ((ImageView) itemView.findViewById(R.id.frame_change_icon_image)).setImageResource(data.getDrawable());
                ((TextView) itemView.findViewById(R.id.frame_change_icon_title)).setText(data.getTitle());
                // Set on every bind, false as well as true, so a recycled view never keeps the
                // selected mark of the row it showed before.
                itemView.setSelected(data.isSelected());
            }
        };
    }
}
