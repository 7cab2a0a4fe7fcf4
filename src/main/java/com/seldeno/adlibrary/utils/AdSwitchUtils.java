/*
 * Relays load outcomes over the default EventBus; only subscribers registered under the same tag
 * string receive the posted AdParam.
 */
package com.seldeno.adlibrary.utils;

import com.seldeno.adlibrary.bean.AdParam;

import org.simple.eventbus.EventBus;

public class AdSwitchUtils {
    /** Posts the param of a finished load under the notice's tag ("ad_success_notice", "ad_fail_notice"). */
    public static void sendNotice(String notice, AdParam adParam) {
        EventBus.getDefault().post(adParam, notice);
    }
}
