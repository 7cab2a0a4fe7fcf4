/*
 * Shows a confirmation dialog for the membership agreement. The "viptype" extra picks one of two
 * agreement texts for the title. Cancel just closes the dialog. Confirm posts an
 * InterstitialToHomeEvent tagged "vip_vipagreementpop_ok" on EventBusManager and then closes it.
 * The activity registers with the bus in initView and unregisters in onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;

@Route(path = "/vip/EasypayVipAgreementPopActivity")
public class EasypayVipAgreementPopActivity extends BaseActivity implements View.OnClickListener {


    private TextView titleText;
    private TextView confirmText;
    private TextView cancelText;



    /**
     * Empty because this screen has no presenter or Dagger component to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Paired with the unregister(this) call in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vipagreement_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.easypay_vip_tv_title);
        cancelText = findViewById(R.id.easypay_vip_tv_cancel);
        confirmText = findViewById(R.id.easypay_vip_tv_confirm);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        if(getIntent() != null){
            // A missing extra defaults to 1, which shows the text that includes the auto-renew
            // agreement. Any other value, such as 2, shows only the membership agreement.
            int type = getIntent().getIntExtra("viptype", 1) ;
            if(type == 1){
                titleText.setText("我已阅读并同意《会员协议》及《自动续费协议》" );
            }else {
                titleText.setText("我已阅读并同意《会员协议》" );
            }
        }


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.easypay_vip_tv_cancel:
                finish();
                break;
            case R.id.easypay_vip_tv_confirm:
                // The event is posted before finish, so listeners on this tag see the user's
                // consent even though the dialog closes right away.
                EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "vip_vipagreementpop_ok");
                finish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

}
