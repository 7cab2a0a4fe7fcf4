/*
 * Background IntentService whose worker thread polls shared preferences once a second and posts
 * one free-VIP event after a recorded close time has aged past a stored delay. onCreate registers
 * with the event bus and sets running, and checkFreeVipPopup loops while running holds. The stored
 * coupon id also serves as a boolean preference key, so a coupon already marked true never
 * triggers a post.
 */
package com.dranemex.module.vip.di.component.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

public class VipFreeService extends IntentService {

    private long lastCheckTime;

    /**
     * Coupon id read when the delay last expired; it is also the preference key of that coupon's
     * posted flag.
     */
    private String couponPriceId;

    public VipFreeService() {
        super("VipFreeService");
    }

    /**
     * Guards the poll loop. It is set true only in onCreate, so an intent handled by the same
     * instance after a post skips the loop.
     */
    public boolean running = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with EventBusManager.getInstance().unregister(this) in onDestroy; keep the two calls together.
        EventBusManager.getInstance().register(this);
        this.running = true;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        this.running = false;

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            checkFreeVipPopup();
        } catch (Exception e){

        }
    }

    // Polls once a second until the free vip message has been posted for the current coupon
    private void checkFreeVipPopup(){
        while (running){
            long lastTime = PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", 0);
            int delaySeconds = PrefsUtil.getInstance().getInt("vip_showVipFreePopupActivityTime", 0);
            long currentTime = System.currentTimeMillis();
            lastCheckTime = currentTime;
            // Fires only after a close time has been recorded (nonzero) and more than delaySeconds
            // seconds have passed, e.g. delaySeconds 30 needs over 30000 ms.
            if (currentTime - lastTime > delaySeconds * 1000  && lastTime != 0){
                // Clears the close time before the coupon checks, so this branch stays quiet until
                // a new close time is stored, even if the coupon is missing or already posted and
                // polling goes on.
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0);
                couponPriceId = PrefsUtil.getInstance().getString("vip_CouponPriceId", null);
                if (couponPriceId != null){
                    boolean posted = PrefsUtil.getInstance().getBoolean(couponPriceId, false);
                    if (posted == false){
                        PrefsUtil.getInstance().putBoolean(couponPriceId, true);
                        postFreeVipMessage();
                        // The loop ends here only after an actual post; otherwise it keeps
                        // polling.
                        running = false;
                    }
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void postFreeVipMessage(){
        // Posts InterstitialToHomeEvent(1) under the tag "free_vip_message".
        EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "free_vip_message");
    }
}
