/*
 * Passes the type extra to WxCustomServiceHelper.openCustomService and then finishes, all within
 * initData.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.helper.WxCustomServiceHelper;

@Route(path = "/vip/EasypayWxCustomServiceActivity")
public class EasypayWxCustomServiceActivity extends BaseActivity{


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_wx_custom_service_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // type falls back to 1 both when there is no intent and when the extra is missing.
        int type = 1;
        if (getIntent() != null){
            type = getIntent().getIntExtra("type",1);
        }
        WxCustomServiceHelper.openCustomService(this,type);
        // finish runs right after the helper returns, so this activity closes within the same
        // initData call.
        finish();
    }
}
