/*
 * Opens the repair success page through its route with an expiry, a count of 3 and a pageFunction
 * and pageScene, and leaves it through its button. The entry pair and the photo data in PrefsUtil
 * decide whether leaving sends a repair task to the server. An unpaid entry without photo data
 * sends none. Another entry with data sends none either. The trial-retention entry with data sends
 * one task, carrying the stored type, photo url and device id.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.await;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranemex.mgpay.payment.PayTestSupport;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ServerRule;

/** The repair success page: leaving it creates the pending repair task, only for the unpaid-page entries. */
@RunWith(RobolectricTestRunner.class)
public class EasypayVipForRepairSuccessActivityTest {
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * Every call opens a new page and leaves it, so each entry pair is checked on its own page.
     */
    private static EasypayVipForRepairSuccessActivity leave(String pageFunction, String pageScene) {
        EasypayVipForRepairSuccessActivity page = open(route("/vip/EasypayVipForRepairSuccessActivity")
                .withString("vipTime", "2099-01-01 00:00:00").withInt("vipNum", 3)
                .withString("pageFunction", pageFunction).withString("pageScene", pageScene)
                .withString("pageStyle", "default"), EasypayVipForRepairSuccessActivity.class);
        // Leaving through the success button is what may send the task; the page must be finishing
        // right after the tap.
        page.findViewById(R.id.easypay_vip_success_button).performClick();
        assertTrue(page.isFinishing());
        return page;
    }

    @Test
    public void createsTaskOnlyForUnpaidEntriesWithPhotoData() {
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), "repair-success");
        // An unpaid-page entry without photo data, then another entry with it: no task.
        leave("FUNCTION_HD_HOME_UNPAID", "FUNCTION_HD_UNPAID");
        // The stored type "1" and photo url are what the task must carry when one is sent.
        PrefsUtil.getInstance().putString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA", "1");
        PrefsUtil.getInstance().putString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA", "https://img.example/photo-1.jpg");
        EasypayVipForRepairSuccessActivity other = leave("FUNCTION_GRZX", "FUNCTIONINFOTYPE_GRZX_LJKT");
        // The text shows only the expiry's date part and the remaining count of 3.
        assertEquals("会员有效期至:2099-01-01，剩余3次修复", text(other, R.id.easypay_vip_success_bot_msg));

        // The trial-retention popup entry with photo data: one task.
        leave("FUNCTION_GRZX", "PAGE_TRIAL_RETENTION_POPUP");
        // The task is sent in the background, so the test waits for the first one and then settles
        // 300 ms so a second task would also be recorded.
        await(() -> !server.repairTasks().isEmpty());
        PayTestSupport.settle(300);
        List<JsonObject> tasks = server.repairTasks();
        // Exactly one task: earlier entries added none, and the trial-retention entry added only
        // one.
        assertEquals(1, tasks.size());
        assertEquals("1", tasks.get(0).get("repairType").getAsString());
        assertEquals("https://img.example/photo-1.jpg", tasks.get(0).get("photoUrl").getAsString());
        assertEquals("repair-success", tasks.get(0).get("deviceId").getAsString());
    }
}
