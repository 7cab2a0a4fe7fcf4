package com.dranemex.module.vip.mvp.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.mgpay.payment.PayTestSupport;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.ad.config.AdPlace;
import com.garmedex.armscomponent.commonservice.vip.bean.VipPackageInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import server.ApiServer;

/** The VIP providers (V1), reached through their routes, reading what PayConfigController stored from the server. */
@RunWith(RobolectricTestRunner.class)
public class VipInfoServiceTest {
    private static ApiServer server;
    private Context context;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer();
        System.setProperty("api.host", server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PayTestSupport.setDevice(context, "vip-test");
    }

    /** The recovery provider after a refresh of the recovery VIP info the server holds as vip. */
    private VipInfoServiceImpl recoveryVip(String vip) {
        server.setVip("vip-test", "1", vip, "2099-01-01 00:00:00", 0);
        PayTestSupport.refreshVip(context, "1");
        return (VipInfoServiceImpl) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    }

    @Test
    public void nonVip() {
        VipInfoServiceImpl service = recoveryVip("0");
        assertFalse(service.isVip());
        assertTrue(service.isAdVip());
        assertFalse(service.isOverdueVip());
    }

    @Test
    public void vip() {
        VipInfoServiceImpl service = recoveryVip("1");
        assertTrue(service.isVip());
        assertFalse(service.isAdVip());
        assertFalse(service.isOverdueVip());
    }

    @Test
    public void expiredVip() {
        VipInfoServiceImpl service = recoveryVip("2");
        assertFalse(service.isVip());
        assertTrue(service.isAdVip());
        assertTrue(service.isOverdueVip());
    }

    @Test
    public void superVip() {
        VipInfoServiceImpl service = recoveryVip("0");
        PrefsUtil.getInstance().putBoolean(AdPlace.KEY_SUPER_VIP, true);
        assertTrue(service.isVip());
        // The stored info (a non-member's) still lets ads show.
        assertTrue(service.isAdVip());
        assertFalse(service.isOverdueVip());
    }

    @Test
    public void repairProvidersReadTheRepairVipAndPackages() {
        server.setVip("vip-test", "2", "1", "2099-01-01 00:00:00", 7);
        PayTestSupport.refreshVip(context, "2");
        RepairVipInfoServiceImpl repair = (RepairVipInfoServiceImpl) ARouter.getInstance().build("/vip/service/RepairVipInfoService").navigation();
        assertTrue(repair.isVip());
        assertEquals(7, repair.getVipResidueNum());

        boolean[] loaded = new boolean[1];
        PayConfigController.getInstance().requestVipPackages(context, PayTestSupport.bean("2"), new VipTypeCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> list) {
                loaded[0] = true;
            }

            @Override
            public void updateFail() {
            }
        });
        PayTestSupport.await(() -> loaded[0]);
        RepairVipPackageInfoServiceImpl packages = (RepairVipPackageInfoServiceImpl) ARouter.getInstance().build("/vip/service/RepairVipPackageInfoService").navigation();
        VipPackageInfo selected = packages.getVipInfo();
        assertEquals("38", selected.getPresentPrice());
        assertEquals(50, packages.vipPkgNum());
    }
}
