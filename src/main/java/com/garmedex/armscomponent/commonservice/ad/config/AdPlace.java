package com.garmedex.armscomponent.commonservice.ad.config;

/**
 * Ad places (the ad codes the server knows) and the ad-related pref keys.
 */
public class AdPlace {
    /** Insert ad when the home screen opens. */
    public static final String HOME_INSERT_AD = "home_insert";
    /** Insert ad on coming back to the home screen from a function page. */
    public static final String BACK_HOME_AD = "back_home_insert";
    /** Insert ad on changing the home tab. */
    public static final String HOME_TAB_AD = "home_tab_insert";

    /** Pref: boolean, the user is a super VIP (a member whatever the server says). */
    public static final String KEY_SUPER_VIP = "key_super_vip";
    /** Pref: int, the ad appear type of the current VIP info. */
    public static final String KEY_AD_APPEAR_TYPE = "key_ad_appear_type";
}
