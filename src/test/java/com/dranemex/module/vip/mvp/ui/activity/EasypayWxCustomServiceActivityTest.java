/*
 * Opens the WeChat customer-service page by its route with type 2, as a caller would. Under
 * Robolectric no WeChat is installed, so the page is expected to show its notice toast and finish.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranemex.mgpay.payment.PayTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online customer service: without WeChat on the phone the user is told so; the page closes. */
@RunWith(RobolectricTestRunner.class)
public class EasypayWxCustomServiceActivityTest {

    @Test
    public void withoutWeChatTellsUserAndCloses() {
        EasypayWxCustomServiceActivity page = open(route("/vip/EasypayWxCustomServiceActivity").withInt("type", 2),
                EasypayWxCustomServiceActivity.class);
        assertEquals("未安装微信，无法打开在线客服", PayTestSupport.latestToast());
        // The finish is checked right after open returns, so the page closes itself while it is
        // being set up, with no tap needed.
        assertTrue(page.isFinishing());
    }
}
