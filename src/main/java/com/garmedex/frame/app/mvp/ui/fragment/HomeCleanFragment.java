/*
 * Builds the home clean list from three parallel arrays. On every resume it creates one item per
 * key with the dark default text colour, lets CleanItemStyler rewrite colours and typefaces from
 * the scan flags, and then rebuilds the LinearLayout's rows from scratch. Only the short-video row
 * gets a click handler; the other rows do nothing when tapped. onCreateView must run first, so the
 * list field is set before onResume uses it.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dranemex.module.clean.common.utils.CleanDataCache;
import com.dranemex.module.clean.shortvideo.CleanShortVideoActivity;
import com.dranemex.module.clean.style.CleanItemStyler;
import com.garmedex.frame.app.R;
import com.seldeno.adlibrary.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The first home page: the clean list, styled by CleanItemStyler each time the page shows (the
 * sizes of the last scans decide bold or light). The short-video item opens the short-video clean.
 */
public class HomeCleanFragment extends Fragment {
    /**
     * onResume reads KEYS, TITLES and ICONS at the same index, so all three must keep the same
     * length and order. A shorter TITLES or ICONS throws ArrayIndexOutOfBoundsException. The
     * short-video key at index 2 is also matched by its string further down.
     */
    private static final String[] KEYS = {"item_speed_memory_key", "item_wechat_key", "item_shortvideo_key",
            "item_sdql_clean_key", "item_qq_key", "item_stuck_optimize_key", "item_dust_clean_key", "item_apkmanager_key"};
    private static final int[] TITLES = {R.string.frame_clean_item_speed_memory, R.string.frame_clean_item_wechat,
            R.string.frame_clean_item_shortvideo, R.string.frame_clean_item_sdql, R.string.frame_clean_item_qq,
            R.string.frame_clean_item_stuck, R.string.frame_clean_item_dust, R.string.frame_clean_item_apk};
    private static final int[] ICONS = {R.drawable.clean_speed_small, R.drawable.clean_wechat_garbage_icon,
            R.drawable.clean_short_video_icon, R.drawable.clean_sqql_icon, R.drawable.clean_qq_garbage_icon,
            R.drawable.clean_stuck_optimize_icon, R.drawable.clean_sjcc_icon, R.drawable.clean_download_manager_icon};
    private LinearLayout list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_home_clean_fragment, container, false);
        list = view.findViewById(R.id.frame_home_clean_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Building the items here rather than in onCreateView rereads isVideoCleaned each time the
        // page shows again.
        List<ItemBean> items = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            items.add(new ItemBean(KEYS[i], getString(TITLES[i]), ICONS[i], ContextCompat.getColor(requireContext(), R.color.public_color_222222)));
        }
        // Only the short-video clean exists in this app, so it is the only function that can have
        // run (checked); the others stay unchecked.
        CleanItemStyler.applyItemStyles(items, false, false, false, false, false, false,
                CleanDataCache.getInstance().isVideoCleaned(), false);
        // Clearing first stops each repeated resume from appending a second set of rows.
        list.removeAllViews();
        for (ItemBean item : items) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.frame_home_clean_item, list, false);
            row.setText(item.getTitle());
            row.setTextColor(item.getTextColor());
            row.setTypeface(item.getTypeface());
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            // Matching by key keeps the handler on the short-video row whatever its index in the
            // arrays.
            if ("item_shortvideo_key".equals(item.getKey())) {
                row.setOnClickListener(v -> startActivity(new Intent(requireActivity(), CleanShortVideoActivity.class)));
            }
            list.addView(row);
        }
    }
}
