/*
 * Builds one guide page as a vertical list of three steps, each drawn by WechatAndroid11Adapter
 * with the same step picture. newInstance packs the website into the arguments, and onCreateView
 * reads it back as the first step's description.
 */
package com.dranemex.module.clean.wxclean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.clean.R;

import java.util.Arrays;

/** One page of the guide: its steps, the first pointing at the page's website. */
public class WechatAndroid11GuideFragment extends Fragment {

    public static Fragment newInstance(int index, String website, String sourceType) {
        // The steps are the same on every page and for every source; only the website differs.
        Bundle args = new Bundle();
        args.putString("website", website);
        WechatAndroid11GuideFragment fragment = new WechatAndroid11GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root is the RecyclerView itself, so it is cast directly and
        // returned as the fragment's view.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_wechat_guide_android11, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // requireArguments throws when the fragment has no arguments, and newInstance always sets
        // them, so pages must be created through it; a null website leaves the first step without
        // a description.
        list.setAdapter(new WechatAndroid11Adapter(R.layout.item_wechat_android11, Arrays.asList(
                new WechatAndroid11Item(R.drawable.wx_guide_step, getString(R.string.wx_guide_step1_title),
                        requireArguments().getString("website")),
                new WechatAndroid11Item(R.drawable.wx_guide_step, getString(R.string.wx_guide_step2_title),
                        getString(R.string.wx_guide_step2_describe)),
                new WechatAndroid11Item(R.drawable.wx_guide_step, getString(R.string.wx_guide_step3_title),
                        getString(R.string.wx_guide_step3_describe)))));
        return list;
    }
}
