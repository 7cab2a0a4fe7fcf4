/*
 * Sets the test server's VIP record for one device and stores it with PayTestSupport.refreshVip.
 * It then looks up the VIP providers by their ARouter paths and checks what they answer from the
 * stored info. Product type "1" feeds VipInfoServiceImpl. Type "2" feeds RepairVipInfoServiceImpl
 * and, after a package request, RepairVipPackageInfoServiceImpl. AdPlace.KEY_SUPER_VIP in
 * PrefsUtil changes isVip and isAdVip, with or without stored info.
 */
package com.dranemex.module.vip.mvp.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.ad.config.AdPlace;
import com.garmedex.armscomponent.commonservice.vip.bean.VipPackageInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerRule;

/** The VIP info providers, reached through their routes, reading what PayConfigController stored from the server. */
@RunWith(RobolectricTestRunner.class)
public class VipInfoServiceTest {
    /**
     * As a ClassRule, one ServerRule serves every test in the class; each test sets the record it
     * needs before reading.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test uses device "vip-test", the same id passed to server.setVip, so the refresh
        // reads that record.
        PayTestSupport.setDevice(context, "vip-test");
    }

    /** Checks the recovery provider after a refresh of the recovery VIP info the server holds as vip. */
    private void assertRecoveryVip(String vip, boolean isVip, boolean isAdVip, boolean isOverdueVip) {
        // The expiry is far off and the count 0, so only the vip value changes between calls.
        server.setVip("vip-test", "1", vip, "2099-01-01 00:00:00", 0);
        PayTestSupport.refreshVip(context, "1");
        // The provider is looked up again after every refresh and answers from the info the
        // refresh stored.
        VipInfoServiceImpl service = (VipInfoServiceImpl) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertEquals("isVip " + vip, isVip, service.isVip());
        assertEquals("isAdVip " + vip, isAdVip, service.isAdVip());
        assertEquals("isOverdueVip " + vip, isOverdueVip, service.isOverdueVip());
    }

    @Test
    public void recoveryProviderFollowsTheVipState() {
        // Each row gives isVip, isAdVip and isOverdueVip for one vip value: "0" shows ads to a
        // non-member, "1" is a member without ads, and "2" is overdue, not a member, and still
        // sees ads.
        assertRecoveryVip("0", false, true, false);
        assertRecoveryVip("1", true, false, false);
        assertRecoveryVip("2", false, true, true);
        // A super VIP is a member; the stored info (a non-member's) still lets ads show.
        PrefsUtil.getInstance().putBoolean(AdPlace.KEY_SUPER_VIP, true);
        assertRecoveryVip("0", true, true, false);
    }

    @Test
    public void superVipWithoutStoredInfoSeesNoAds() {
        PrefsUtil.getInstance().putBoolean(AdPlace.KEY_SUPER_VIP, true);
        // No refresh runs in this test, so nothing is stored, and both providers must answer false
        // for isAdVip on the super flag alone.
        assertFalse(((VipInfoServiceImpl) ARouter.getInstance().build("/vip/service/VipInfoService").navigation()).isAdVip());
        assertFalse(((RepairVipInfoServiceImpl) ARouter.getInstance().build("/vip/service/RepairVipInfoService").navigation()).isAdVip());
    }

    @Test
    public void repairProvidersReadTheRepairVipAndPackages() {
        // Product type "2" with vip "1" and a count of 7; getVipResidueNum must give back that 7.
        server.setVip("vip-test", "2", "1", "2099-01-01 00:00:00", 7);
        PayTestSupport.refreshVip(context, "2");
        RepairVipInfoServiceImpl repair = (RepairVipInfoServiceImpl) ARouter.getInstance().build("/vip/service/RepairVipInfoService").navigation();
        assertTrue(repair.isVip());
        assertEquals(7, repair.getVipResidueNum());

        // The package request for type "2" stores the server's list; the preselected package and
        // its count, "38" and 50, are expected from that list.
        PayTestSupport.requestPackages(context, "2");
        RepairVipPackageInfoServiceImpl packages = (RepairVipPackageInfoServiceImpl) ARouter.getInstance().build("/vip/service/RepairVipPackageInfoService").navigation();
        VipPackageInfo selected = packages.getVipInfo();
        assertEquals("38", selected.getPresentPrice());
        assertEquals(50, packages.vipPkgNum());
    }
}
