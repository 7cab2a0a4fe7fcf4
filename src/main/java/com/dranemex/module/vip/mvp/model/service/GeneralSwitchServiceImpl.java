/*
 * ARouter service that exposes remote feature switches. Every public getter names one code and
 * goes through status, which loads the cached config again and scans it. Boolean getters go
 * through isOn and string getters through text. No state is held, so a newly cached config takes
 * effect on the next call.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

/**
 * Answers each switch from the switch config the home screen cached under "switchKeyInfo", one
 * code per switch; off (or "") while nothing is cached or the code is missing.
 */
@Route(path = "/vip/service/GeneralSwitchService", name = "开关配置服务")
public class GeneralSwitchServiceImpl implements GeneralSwitchService {

    @Override
    public void init(Context context) {
    }

    /** The status of the code in the cached config; null when it is not there. */
    private String status(String code) {
        // Read and deserialized on each lookup, so no copy can go stale, but every call pays for
        // the parse.
        GeneralSwitchBean bean = PrefsUtil.getInstance().getObject("switchKeyInfo", GeneralSwitchBean.class);
        if (bean != null && bean.getData() != null) {
            for (GeneralSwitchBean.GeneralSwitchBeanInfo info : bean.getData()) {
                // First match wins: if a code appears twice, the later entries are never read.
                if (code.equals(info.getCode())) {
                    return info.getStatus();
                }
            }
        }
        return null;
    }

    private boolean isOn(String code) {
        // Only the exact string "1" counts as on; "0", "true", "" or a missing code are all off.
        // Example: status "1" under open_vip makes isOpenVip true.
        return "1".equals(status(code));
    }

    private String text(String code) {
        String status = status(code);
        // Turns a missing code into the empty string, so the text getters never return null.
        return status == null ? "" : status;
    }

    @Override
    public boolean isOpenVip() {
        return isOn("open_vip");
    }

    @Override
    public boolean isOpen_SafeBox_Vip() {
        return isOn("open_safe_box_vip");
    }

    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        return isOn("show_photo_recovery_switch");
    }

    @Override
    public boolean isOpen_Func_Item_SelfAd() {
        return isOn("open_func_item_self_ad");
    }

    @Override
    public String isShow_FuncItem_SelfAd_Pkg() {
        return text("show_func_item_self_ad_pkg");
    }

    @Override
    public boolean isOpen_Tab_Item_SelfAd() {
        return isOn("open_tab_item_self_ad");
    }

    @Override
    public String isShow_Tab_SelfAd_Pkg() {
        return text("show_tab_self_ad_pkg");
    }

    @Override
    public boolean isOpen_Tab_HD_repair() {
        return isOn("open_tab_hd_repair");
    }

    @Override
    public boolean isOpen_Home_Single_insert_Ad() {
        return isOn("open_home_single_insert_ad");
    }

    @Override
    public boolean isOpen_ChangeTab_Switch() {
        return isOn("open_change_tab_switch");
    }

    @Override
    public boolean isOpen_FunctionBack_Switch() {
        return isOn("open_function_back_switch");
    }

    @Override
    public boolean isOpen_Home_Insert_Ad() {
        return isOn("open_home_insert_ad");
    }

    /**
     * Returns the status text as it is, so callers compare it themselves.
     */
    @Override
    public String isOpen_Home_VipPop() {
        return text("open_home_vip_pop");
    }

    @Override
    public boolean open_VipPay_showFreeDialog() {
        return isOn("open_vip_pay_show_free_dialog");
    }

    @Override
    public boolean isOpen_Ad_Finish() {
        return isOn("open_ad_finish");
    }
}
