/*
 * Builds the list of twelve icon choices for the icon-change screen and keeps a single selection
 * in it. setupAdapter fills iconList and then attaches a click listener to adapter. Both fields
 * are public and must be set beforehand, since neither is created here. The alias saved in
 * PrefsUtil decides which entry starts selected. A click moves the selection, tells the view the
 * position and redraws the list.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.contract.ChangeIconModelContract;
import com.garmedex.frame.app.mvp.contract.ChangeIconViewContract;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ChangeIconPresenter extends BasePresenter<ChangeIconModelContract, ChangeIconViewContract> {
    RxErrorHandler errorHandler;
    /**
     * Adapter that shows iconList. It must be assigned before setupAdapter runs, because
     * setupAdapter sets its click listener.
     */
    public ChangeIconAdapter adapter;
    /**
     * Backing list for the adapter, filled by buildIconList. It must be non-null before
     * setupAdapter runs, and each entry's position equals its index only when the list starts
     * empty.
     */
    public List<ChangeIconBean> iconList;
    Application application;
    AppManager appManager;

    public ChangeIconPresenter(ChangeIconModelContract model, ChangeIconViewContract rootView) {
        super(model, rootView);
    }

    /**
     * Appends twelve entries, positions 0 to 11, each with a drawable, a localized title and an
     * alias string. Exactly one entry ends up selected when the saved alias is empty or matches
     * one of these aliases. A non-empty alias that matches none leaves no entry selected. Calling
     * this again appends a second set instead of replacing the first.
     */
    private void buildIconList() {
        // Read once before the loop. An empty or missing value means the default entry at position
        // 0 is selected.
        final String currentAlias = PrefsUtil.getInstance().getString("current_alias_key");
        ChangeIconBean bean;
        for (int i = 0; i < 12; i++) {
            bean = new ChangeIconBean();
            bean.setPosition(i);
            if (i == 0) {
                bean.setDrawable(R.drawable.app_logo);
                // Titles come from the view's activity resources, so the view must be attached
                // with an activity when this runs.
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_app_name));
                bean.setAlias(".defaultAlias");
            } else if (i == 1) {
                bean.setDrawable(R.drawable.frame_calculator_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calculator));
                bean.setAlias(".calculatorAlias");
            }  else if (i == 2) {
                bean.setDrawable(R.drawable.frame_notepad_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_notepad));
                bean.setAlias(".notepadAlias");
            } else if (i == 3) {
                bean.setDrawable(R.drawable.frame_compass_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_compass));
                bean.setAlias(".compassAlias");
            } else if (i == 4) {
                bean.setDrawable(R.drawable.frame_weather_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_weather));
                bean.setAlias(".weatherAlias");
            }else if (i == 5) {
                bean.setDrawable(R.drawable.frame_calendar_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calendar));
                bean.setAlias(".calendarAlias");
            }  else if (i == 6) {
                bean.setDrawable(R.drawable.frame_pdfreading_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_PDFreading));
                bean.setAlias(".PDFreadingAlias");
            } else if (i == 7) {
                bean.setDrawable(R.drawable.frame_headlines_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_headlines));
                bean.setAlias(".headlinesAlias");
            } else if (i == 8) {
                bean.setDrawable(R.drawable.frame_map_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_map));
                bean.setAlias(".mapAlias");
            }else if (i == 9) {
                bean.setDrawable(R.drawable.frame_video_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_video));
                bean.setAlias(".videoAlias");
            }  else if (i == 10) {
                bean.setDrawable(R.drawable.frame_robot_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_robot));
                bean.setAlias(".robotAlias");
            } else if (i == 11) {
                bean.setDrawable(R.drawable.frame_music_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_music));
                bean.setAlias(".musicAlias");
            }
            // Example: a saved alias of ".mapAlias" selects only position 8, and with nothing
            // saved only position 0 is selected.
            if (!TextUtils.isEmpty(currentAlias)) {
                if (bean.getAlias().equals(currentAlias)) {
                    bean.setSelected(true);
                }
            } else {
                if (bean.getPosition() == 0) {
                    bean.setSelected(true);
                }
            }
            iconList.add(bean);
        }
    }

    @SuppressWarnings("unchecked")
    public void setupAdapter() {
        buildIconList();
        adapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                // The size check keeps a position past the end of the list from touching any
                // entry. Otherwise every entry is rewritten so exactly the clicked one is
                // selected. The view call and the redraw below run in both cases.
                if (iconList != null && iconList.size() > position) {
                    for (int i = 0; i < iconList.size(); i++) {
                        if (i == position) {
                            iconList.get(i).setSelected(true);
                        } else {
                            iconList.get(i).setSelected(false);
                        }
                    }
                }
                mRootView.onIconSelected(position);
                // A full redraw is needed because the previous selection may be anywhere in the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
