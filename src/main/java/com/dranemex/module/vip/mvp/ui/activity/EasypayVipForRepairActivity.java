/*
 * Reuses the recovery page's presenter wiring and changes only three hooks; productType "2" also
 * becomes the integer 2 in its pay and VIP requests.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.R;

/**
 * Purchase page of the HD-repair membership (product type 2); a paid purchase opens the repair
 * success page with this page's extras.
 */
@Route(path = "/vip/EasypayVipForRepairActivity")
public class EasypayVipForRepairActivity extends EasypayVipSecondMessageActivity {

    @Override
    protected String productType() {
        return "2";
    }

    @Override
    protected int titleRes() {
        return R.string.vip_purchase_repair;
    }

    @Override
    protected String successPath() {
        return "/vip/EasypayVipForRepairSuccessActivity";
    }
}
