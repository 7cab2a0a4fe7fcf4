/*
 * Declares the switch queries that other modules fetch through ARouter as an IProvider. Each
 * boolean member answers one on/off switch. The String members answer a package list or the popup
 * kind instead of a flag, so callers must compare their text rather than test it as true or false.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's feature switches, served at route "/vip/service/GeneralSwitchService". The "isShow_*_Pkg"
 * members answer a package list, isOpen_Home_VipPop the popup kind ("pay" or "coupon").
 */
public interface GeneralSwitchService extends IProvider {
    boolean isOpenVip();

    boolean isOpen_SafeBox_Vip();

    boolean isShow_PhotoRecovery_Switch();

    boolean isOpen_Func_Item_SelfAd();

    String isShow_FuncItem_SelfAd_Pkg();

    boolean isOpen_Tab_Item_SelfAd();

    String isShow_Tab_SelfAd_Pkg();

    boolean isOpen_Tab_HD_repair();

    boolean isOpen_Home_Single_insert_Ad();

    boolean isOpen_ChangeTab_Switch();

    boolean isOpen_FunctionBack_Switch();

    boolean isOpen_Home_Insert_Ad();

    String isOpen_Home_VipPop();

    boolean open_VipPay_showFreeDialog();

    boolean isOpen_Ad_Finish();
}
