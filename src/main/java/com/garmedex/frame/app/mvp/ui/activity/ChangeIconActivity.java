/*
 * Shows the icon choices in a three-column grid through the presenter's adapter, which
 * setupAdapter fills. A tap comes back as onIconSelected, which stores the chosen alias and
 * switches which launcher alias is enabled. The presenter's iconList and the adapter's list are
 * the same object, so grid positions index iconList directly.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.di.component.DaggerChangeIconComponent;
import com.garmedex.frame.app.mvp.contract.ChangeIconViewContract;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * Change the launcher icon: the presenter's icon list, the stored choice preselected. A tap stores
 * the alias under "current_alias_key" and enables that launcher activity-alias, disabling the others.
 */
public class ChangeIconActivity extends BaseActivity<ChangeIconPresenter> implements ChangeIconViewContract {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChangeIconComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_change_icon_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.frame_change_icon_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mPresenter.adapter);
        mPresenter.setupAdapter();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onIconSelected(int position) {
        List<ChangeIconBean> iconList = mPresenter.iconList;
        // A position outside the list throws here, before anything is stored or changed.
        String alias = iconList.get(position).getAlias();
        PrefsUtil.getInstance().putString("current_alias_key", alias);
        PackageManager pm = getPackageManager();
        // Every alias is set, not just the new one, so only the tapped alias stays enabled. For
        // example, with aliases .A, .B and .C and .B tapped, .B is enabled and .A and .C are
        // disabled. DONT_KILL_APP keeps this process running while the launcher updates.
        for (ChangeIconBean bean : iconList) {
            pm.setComponentEnabledSetting(new ComponentName(getPackageName(), getPackageName() + bean.getAlias()),
                    bean.getAlias().equals(alias) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
