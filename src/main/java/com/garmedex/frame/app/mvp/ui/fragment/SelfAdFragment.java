/*
 * Looks up the general switch service through ARouter to learn which package the tab promotes,
 * then asks SelfAdLoader for that package's bean. The title is filled in later, when the load
 * calls back. With no service or an empty package, the page stays the bare layout with no click
 * handler.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.seldeno.adlibrary.bean.SelfAdBean;
import com.seldeno.adlibrary.utils.SelfAdLoader;

/**
 * The self-ad home page: the title of the self ad that the tab switch names; a tap opens its
 * market page.
 */
public class SelfAdFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_self_ad_fragment, container, false);
        TextView title = view.findViewById(R.id.frame_self_ad_title);
        GeneralSwitchService switchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        // A null service is treated the same as an empty package, so the block below is skipped.
        String pkg = switchService == null ? null : switchService.isShow_Tab_SelfAd_Pkg();
        if (!TextUtils.isEmpty(pkg)) {
            SelfAdLoader loader = new SelfAdLoader();
            SelfAdBean selfAdBean = loader.getSelfAdBean(loader.getSelfAdUrl(pkg));
            loader.loadSelfAd(selfAdBean, bean -> title.setText(bean.getTitle()));
            // The click uses the bean that getSelfAdBean returned synchronously, not the one
            // delivered to the load callback.
            view.setOnClickListener(v -> AppJumpUtils.getInstance().goToApplicationMarket(requireActivity(), selfAdBean.getPackageName()));
        }
        return view;
    }
}
