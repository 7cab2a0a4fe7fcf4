/*
 * Drives a screen that scans for short-video files, shows their total size, deletes the checked
 * ones, and plays Lottie and property animations for each phase before closing its activity.
 * initData injects switchService, builds the animators and starts loadShortVideos as a task. That
 * task reports through FragmentHandler, whose messages run on the main looper and call
 * doHandlerMsg. The int field state links the phases: the scanning lotties check it when they end
 * or loop, doHandlerMsg sets STATE_SCAN_DONE, and onClick acts only in that state. Animation
 * listeners chain the stages and remove themselves once fired, because partOneAnim, partThreeAnim
 * and slideOutAnim are reused for both scan and clean.
 */
package com.dranemex.module.clean.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.flow.manager.CleanFlowManager;
import com.dranemex.module.clean.common.entity.CleanShortVideoInfo;
import com.dranemex.module.clean.common.entity.CleanVideoHeadInfo;
import com.dranemex.module.clean.common.entity.CleanVideoforEvenBusInfo;
import com.dranemex.module.clean.common.utils.CleanDataCache;
import com.dranemex.module.clean.common.utils.CleanPrefs;
import com.dranemex.module.clean.common.utils.CleanResultUtils;
import com.dranemex.module.clean.common.utils.FileDeleter;
import com.dranemex.module.clean.common.utils.MusicLoader;
import com.dranemex.module.clean.common.utils.SourceCheckUtils;
import com.dranemex.module.clean.common.utils.ViewVisibilityUtils;
import com.dranemex.module.clean.common.view.GradientColorTextView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import logging.core.LogBuilder;

public class CleanMainShortVideoNewsFragment extends BaseFragment implements View.OnClickListener {


    private TextView detailText;

    /**
     * Written by FragmentHandler's constructor rather than by the fragment itself; the handler
     * dereferences it on every message, so a fragment that has been collected receives nothing.
     */
    private WeakReference<CleanMainShortVideoNewsFragment> fragmentRef;

    private ImageView backButton;

    ImmersionBar immersionBar;
    private TextView titleText;

    /**
     * The arrow-bounce message codes sit at the top of the int range so they stay distinct from
     * the 33, 55, 66 and 77 keys that the same handler switches on.
     */
    private final int MSG_ARROW_UP = Integer.MAX_VALUE;

    private final int MSG_ARROW_DOWN = Integer.MAX_VALUE - 1;

    /**
     * Used both as the period of the arrow icon toggle and as the wait before dealCleanFinishEvent
     * finishes the activity.
     */
    private final int DELAY_MS = 200; // 动画间隔时间



    /**
     * Passed to MusicLoader together with the video-found listener, and used as the name prefix in
     * log lines.
     */
    private static final String LOG_TAG = CleanMainShortVideoNewsFragment.class.getSimpleName();

    /**
     * Filled by ARouter.inject in initData. If it is null, dealNoGarbageFinishLogic treats the
     * switch as off and opens CleaningGarbageActivity.
     */
    @Autowired(name= "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    /**
     * Static, so the grouped scan results outlive this instance and are shared by every instance.
     * startLoadingVideos clears it before each scan, buildFinalList fills it, and
     * deleteCheckedFiles removes groups and items from it.
     */
    public static ArrayList<BaseNode> garbageItems = new ArrayList<>();


    /**
     * Delivers messages on the main looper, so doHandlerMsg can touch views even when
     * loadShortVideos sends from its task; it reaches the fragment only through the weak
     * reference.
     */
    private class FragmentHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A message arriving after the fragment has been collected is dropped silently.
            if (fragmentRef != null) {
                if (fragmentRef.get() != null) {
                    fragmentRef.get().doHandlerMsg(msg);
                }
            }
        }

        private FragmentHandler(CleanMainShortVideoNewsFragment fragment) {
            // Binding to the main looper rather than the caller's looper means it does not matter
            // which thread creates the handler.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<CleanMainShortVideoNewsFragment>(fragment);
        }
    }

    /**Start******************************各种缓存数据的定义**************************************/

    private FragmentHandler handler;

    // 各个不同阶段的：动图，视图容器
    private LottieAnimationView partOneAnim, partTwoAnim, partThreeAnim, haloAnim, particleAnim;

    private GradientColorTextView garbageSizeText;

    //恭喜视图的文字
    private TextView congratsText, congratsMessageText;

    /**Start******************************动画相关的定义**************************************/

    private AnimatorSet scanFinishAnimSet, detailAnimSet, floatAnimSet, congratsAnimSet;

    private ObjectAnimator slideOutAnim, congratsFadeInAnim;

    /**
     * Bytes found by the scan. onVideoFound adds each file's size, or the cached total is copied
     * in when a finished scan is reused. A value of zero after the scan selects the no-garbage
     * exit.
     */
    private long garbageSize ;

    private int videoCount;

    /**
     * Sum of the group heads' select sizes, recomputed by calcSelectedSize after the scan result
     * and again after cleaning.
     */
    private long selectedSize;

    /**
     * Bytes of the items that deleteCheckedFiles processed; shown in the congratulation text when
     * congratsAnimSet starts.
     */
    private long deletedSize;

    /**
     * Only read when the scan result arrives, to log how long the scan took.
     */
    private long scanStartTime;//扫描开始时间

    View rootView;

    /**
     * state starts at -1. A scan result that arrives with no scanning lottie running therefore
     * goes straight to the finish animation, which is what happens when a cached scan is reused.
     */
    public CleanMainShortVideoNewsFragment() {
        state = -1;
    }


    /**
     * Runs the clean sequence. slideOutAnim moves the button away, and its end plays the cleaning
     * lottie on partOneAnim. That lottie's start runs the size countdown and its end fades in the
     * congratulation view. partThreeAnim then plays the trophy, and its end closes the screen.
     */
    private void startCleanAnim() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-startCleanAnim");
        // Set first, so onClick ignores any further tap on the clean button, because it only acts
        // in STATE_SCAN_DONE.
        state = STATE_CLEANING;
        if (floatAnimSet != null && floatAnimSet.isRunning()) {
            floatAnimSet.cancel();
        }
        // Removes the pending arrow-bounce messages, which would otherwise keep swapping the
        // button icon during the clean.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 创建垃圾清理数值动画
        ValueAnimator cleaningAnim = ValueAnimator.ofFloat(garbageSize, 0);
        // cleaningAnim counts the shown size from garbageSize down to 0 over 3 s. It is started by
        // partOneAnim's start listener, not here.
        cleaningAnim.setDuration(3000);

        cleaningAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Per-animation counter used only to throttle text updates.
            private int updateCount = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateCount++;
                float value = (float) animation.getAnimatedValue();
                // Only every seventh update writes the text, plus the final 0 frame so the count
                // always ends on zero. For example, updates 1 to 6 are skipped and update 7 shows
                // the current value.
                if (updateCount % 7 != 0 && value != 0) {
                    return;
                }
                // The float is cast to whole bytes before formatting, dropping any fraction.
                String[] des = AppUtils.formetSizeThreeNumberWithUnit((long) value);
                // Skips values the formatter did not split into a number and a unit.
                if (des.length != 2) return;
                setGarbageSizeText(des[0], des[1]);
            }
        });

        // 设置插值器（线性插值）
        cleaningAnim.setInterpolator(new LinearInterpolator());

        //隐藏底部明细按钮
        ViewVisibilityUtils.setVisible(detailText, false);
        ViewVisibilityUtils.setVisible(detailArrow, false);

        // 垃圾清理动画完成之后的其他动画
        if (slideOutAnim != null && partOneAnim != null && partThreeAnim != null) {
            // Fires once the button has moved 500 px down. Removing the listener keeps any later
            // start of slideOutAnim from replaying the cleaning lottie.
            slideOutAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "stage clean");
                    ViewVisibilityUtils.setVisible(partOneAnim, true);
                    partOneAnim.playAnimation();
                    slideOutAnim.removeListener(this);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            partOneAnim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationStart", "stage clean");
                    // Starting the countdown here keeps it in step with the cleaning lottie rather
                    // than with the 50 ms button slide.
                    cleaningAnim.start();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "stage clean");
                    if (handler != null) {
                        // Makes doHandlerMsg recompute selectedSize over whatever
                        // deleteCheckedFiles left in garbageItems.
                        handler.sendEmptyMessage(CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY);
                    }
                    partOneAnim.removeAnimatorListener(this);
                    // Hides the cleaning lottie and starts the congratulation fade; the fade's end
                    // plays the trophy on partThreeAnim.
                    playCleanDoneFade();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            partThreeAnim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationStart", "stage trophy");
                    //320ms后再播放恭喜文字动画
                    if (handler == null) return;
                    // Delays the congratulation text by 320 ms into the trophy animation. If the
                    // handler is gone, the text animation never starts.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (congratsAnimSet == null) return;
                            congratsAnimSet.start();
                        }
                    }, 320);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "stage trophy");
                    // Removed so the trophy's end does not close the screen again if partThreeAnim
                    // is played later.
                    if (partThreeAnim != null)
                        partThreeAnim.removeAnimatorListener(this);
                    // Finishes the host activity after DELAY_MS.
                    dealCleanFinishEvent();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            partOneAnim.clearAnimation();
            // The views used for scanning are reloaded with the cleaning and trophy files before
            // slideOutAnim starts, so partOneAnim already holds the cleaning file when the slide's
            // end plays it.
            partOneAnim.setAnimation("short_video/stage_cleaning.json");
            partThreeAnim.cancelAnimation();
            // partThreeAnim switches from the CENTER_CROP set for the scan-finish file to
            // FIT_CENTER for the trophy.
            partThreeAnim.setScaleType(ImageView.ScaleType.FIT_CENTER);
            partThreeAnim.setAnimation("short_video/stage_trophy.json");


            // Moves the button 500 px down, the same offset at which buildAnimators first parks
            // it.
            slideOutAnim.start();
        }
    }


    /**
     * 播放垃圾清理之后恭喜视图的alpha渐显动画
     */
    private void playCleanDoneFade() {
        state = STATE_CLEAN_DONE_WAIT;
        ViewVisibilityUtils.setVisible(partOneAnim, false);
        // congratsFadeInAnim is built by playCongratulationAnim during initData, so it exists by
        // the time cleaning ends.
        congratsFadeInAnim.start();
    }

    /**
     * 垃圾扫描完成之后
     */
    private void startScanFinishAnim() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-startScanFinishAnim");
        // Particles stop once the scan finishes; they are cancelled and hidden only if still
        // running.
        if ((particleAnim != null) && particleAnim.isAnimating()) {
            particleAnim.cancelAnimation();

            ViewVisibilityUtils.setVisible(particleAnim, false);
        }

        //注册扫描完成的动画监听 -end
        scanFinishAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "btn appear");
                // Starts the MSG_ARROW_DOWN and MSG_ARROW_UP ping-pong in doHandlerMsg, which
                // swaps the button icon every DELAY_MS.
                sendArrowDownMessage();

                // 开始明细区域上下浮动动画
                if (floatAnimSet != null) floatAnimSet.start();

                // scanFinishAnimSet is built once, so removing the listener keeps a later start
                // from sending another arrow message and starting a second arrow loop.
                if (scanFinishAnimSet != null)
                    scanFinishAnimSet.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //监听明细文本和箭头动画
        detailAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationStart", "check detail appear");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (detailAnimSet != null)
                    detailAnimSet.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The button is made visible just before the set starts. The set raises it from 500 px
        // below while fading it in over 200 ms.
        ViewVisibilityUtils.setVisible(btnContainer, true);
        if (scanFinishAnimSet != null) scanFinishAnimSet.start();

        ViewVisibilityUtils.setVisible(detailText, true);
        ViewVisibilityUtils.setVisible(detailArrow, true);
        // Slides the detail text and arrow up from the 100 px offset set in buildAnimators.
        detailAnimSet.start();

    }

    /**
     * Plays the scan-finish lottie once on partThreeAnim. When it ends, garbageSize decides
     * between the no-garbage exit and startScanFinishAnim.
     */
    private void startStageScanningFinish() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-startStageScanningFinish");

        ViewVisibilityUtils.setVisible(partThreeAnim, true);
        partThreeAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "part3");
                ViewVisibilityUtils.setVisible(partThreeAnim, false);

                if (partThreeAnim != null)
                    partThreeAnim.removeAnimatorListener(this);

                // When zero bytes were found, the screen goes to a result activity instead of
                // showing the clean button.
                if (garbageSize == 0) {
                    dealNoGarbageFinishLogic();
                    return;
                }

                startScanFinishAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        partThreeAnim.playAnimation();
    }

    /**
     * 没有垃圾时候，平淡闪光动画完成后的其他逻辑
     */
    private void dealNoGarbageFinishLogic(){
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-dealNoGarbageFinishLogic");
        // Joins each deleted item's file with newlines and no trailing newline; for example, two
        // items give their two paths on two lines. The string is empty when deletedItems is empty.
        StringBuilder strIds = new StringBuilder();
        if(deletedItems.size()>0){
            for(int i=0;i<deletedItems.size();i++){
                strIds.append(deletedItems.get(i).getFile());
                if(i!=deletedItems.size()-1)strIds.append("\n");
            }
        }

        // Stays false when switchService was not injected.
        boolean isNeedToAd = false;
        if (switchService != null) {
            isNeedToAd = switchService.isOpen_Ad_Finish();
        }
        // CleanNoGarbageAnimActivity needs both the isOpen_Ad_Finish switch and a network
        // connection. Otherwise CleaningGarbageActivity opens with only the source tags and the
        // size.
        if(isNeedToAd&& NetWorkUtils.hasNetWork()){
            Intent intent_result = new Intent(getActivity(), CleanNoGarbageAnimActivity.class);
            intent_result.putExtra("clean_comefrom", "clean_comefrom_short_video");
            intent_result.putExtra("clean_content", "clean_content_short_video");
            intent_result.putExtra("garbageSize",garbageSize);
            intent_result.putExtra("clean_wx_to_cleandone_data",strIds.toString());
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target activity in the
            // task and finishes the activities above it.
            intent_result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_result);
        }else {
            //当没广告，没网络，统一执行原来逻辑
            Intent intent_result = new Intent(getActivity(), CleaningGarbageActivity.class);
            intent_result.putExtra("clean_comefrom", "clean_comefrom_short_video");
            intent_result.putExtra("clean_content", "clean_content_short_video");
            intent_result.putExtra("garbageSize",Long.valueOf(garbageSize));
            startActivity(intent_result);
        }
        // Recorded on both branches, after the result screen is launched.
        CleanFlowManager.getInstance().setFlowStep(2);
    }

    /**
     * 扫描轮询动画
     */
    private void startStageScanningRepeat() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-startStageScanningRepeat");
        // SCANNING tells doHandlerMsg, as IDLE does, to leave the next stage to the lottie
        // listeners instead of starting it directly.
        state = STATE_SCANNING;
        ViewVisibilityUtils.setVisible(partTwoAnim, true);
        partTwoAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationRepeat", "part2", state);
                // partTwoAnim repeats forever, so the scan result is acted on only at a loop
                // boundary. The current loop always completes before the finish lottie takes over.
                if (state == STATE_SCAN_DONE) {
                    partTwoAnim.cancelAnimation();
                    ViewVisibilityUtils.setVisible(partTwoAnim, false);
                    startStageScanningFinish();
                    // Removed after the finish lottie has started, so later loops do not repeat
                    // this check.
                    if (partTwoAnim != null)
                        partTwoAnim.removeAnimatorListener(this);
                }
            }
        });
        partTwoAnim.playAnimation();
    }

    /**
     * 扫描开始动画
     */
    private void startStageScanningStart() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-startStageScanningStart");

        // Keeps STATE_SCAN_DONE if the result was already recorded, so the listener below skips
        // the repeating loop.
        if(state!=STATE_SCAN_DONE){
            state = STATE_IDLE;
        }

        if (partOneAnim == null || haloAnim == null) return;
        ViewVisibilityUtils.setVisible(partOneAnim, true);
        partOneAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "part1");
                ViewVisibilityUtils.setVisible(partOneAnim, false);
                // If the scan is already done, the finish lottie plays next. Otherwise the
                // repeating loop runs until doHandlerMsg records the result.
                if (state == STATE_SCAN_DONE) {
                    startStageScanningFinish();
                }else {
                    startStageScanningRepeat();
                }
                if (partOneAnim != null)
                    partOneAnim.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        partOneAnim.playAnimation();
        ViewVisibilityUtils.setVisible(haloAnim, true);
        ViewVisibilityUtils.setVisible(particleAnim, true);
        // Halo and particles loop for the whole scan; particles are stopped in startScanFinishAnim
        // and cancelScanningAnim.
        haloAnim.playAnimation();
        particleAnim.playAnimation();
    }


    /**************************************清理代码***********************************/

    public static final int CLEAN_SHORT_VIDEO_KEY = 33;

    /**
     * Carries a formatted number-and-unit pair in obj from onVideoFound, so the running total
     * updates while scanning.
     */
    public static final int CLEAN_SHORT_VIDEO_GET_VIDEO_SIZE_KEY = 77;

    /**
     * Sent when the cleaning lottie ends, so that doHandlerMsg recomputes selectedSize over what
     * remains.
     */
    public static final int CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY = 55;

    /**
     * Sent by loadShortVideos before a fresh scan so the main thread starts the scanning lotties;
     * a reused cached scan never sends it.
     */
    public static final int MSG_START_CLEAN_ANI = 66;




    /**
     * 构建清理数据
     */
    private void buildFinalList(List<CleanShortVideoInfo> videos, ArrayList<BaseNode> finalList) {
        // Groups videos by getFromSource into one CleanVideoHeadInfo per source, skipping videos
        // with an empty source, and marks every group and video checked. For example, sizes 10 and
        // 20 from one source and 5 from another give two heads whose size and select size are 30
        // and 5.
        HashMap<String, CleanVideoHeadInfo> map = new HashMap<>();
        int videosSize = videos.size();
        for (int i = 0; i < videosSize; i++) {
            CleanShortVideoInfo node = videos.get(i);
            if(SourceCheckUtils.isEmpty(node.getFromSource())){
                continue;
            }
            CleanVideoHeadInfo head;
            if (map.get(node.getFromSource()) == null) {
                head = new CleanVideoHeadInfo();
            } else {
                head = map.get(node.getFromSource());
            }
            head.setChecked(true);
            node.setChecked(true);
            List<BaseNode> childNodes = head.getChildNode();
            childNodes.add(node);
            // Each added child overwrites the image path, so a head ends up showing its last
            // video's file.
            head.setSelectImgUrl(node.getFile().getAbsolutePath());
            head.setSize(head.getSize() + node.getSize());
            head.setSelectSize(head.getSelectSize() + node.getSize());
            head.setSubTitle(node.getFromSource());
            node.setHeadInfo(head);
            map.put(node.getFromSource(), head);
        }
        if (map.size() > 0) {
            for (String key : map.keySet()) {
                if (map.get(key) != null && map.get(key).getChildNode() != null && map.get(key).getChildNode().size() > 0) {
                    // contains skips a head that finalList already holds. Group order follows
                    // HashMap iteration, not scan order.
                    if (!finalList.contains(map.get(key))) {
                        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment buildFinalList" + " list info " + map.get(key).toString());
                        finalList.add(map.get(key));
                    }
                }
            }
        }

        // The full ungrouped list is cached, including videos skipped for an empty source, so a
        // later visit can rebuild the groups without scanning.
        CleanDataCache.getInstance().setVideoList(videos);
        map.clear();

        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment buildFinalList" + " list size " + finalList.size());

    }


    /**
     * Stops every scanning and effect lottie and the float loop, then sets state to -1, so the
     * scanning lottie listeners no longer see STATE_SCAN_DONE and do not advance.
     */
    private void cancelScanningAnim() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-cancelScanningAnim");
        if ((partOneAnim != null) && partOneAnim.isAnimating())
            partOneAnim.cancelAnimation();
        if ((partTwoAnim != null) && partTwoAnim.isAnimating())
            partTwoAnim.cancelAnimation();

        if ((partThreeAnim != null) && partThreeAnim.isAnimating()) {
            partThreeAnim.cancelAnimation();
        }

        if ((haloAnim != null) && haloAnim.isAnimating()) {
            haloAnim.cancelAnimation();
        }

        if ((particleAnim != null) && particleAnim.isAnimating()) {
            particleAnim.cancelAnimation();

            ViewVisibilityUtils.setVisible(particleAnim, false);
        }
        if ((floatAnimSet != null) && floatAnimSet.isRunning()) {
            floatAnimSet.cancel();
        }
        state = -1;
    }


    /**
     * Waits DELAY_MS, sets STATE_FINISHED and finishes the host activity; nothing happens if the
     * handler is already gone.
     */
    private void dealCleanFinishEvent() {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-dealCleanFinishEvent");

        if (handler == null) return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-run");
                state = STATE_FINISHED;
                StringBuilder strIds = new StringBuilder();
                for (int i = 0; i < deletedItems.size(); i++) {
                    strIds.append(deletedItems.get(i).getFile());
                    if (i != deletedItems.size() - 1) strIds.append("\n");
                }

                // onDestroyView clears the handler's callbacks, which drops this runnable if the
                // view is torn down before it runs.
                CleanMainShortVideoNewsFragment.this.getActivity().finish();
            }
        }, DELAY_MS);
    }

    /**
     * Items removed by the last clean. The congratulation text, dealNoGarbageFinishLogic and
     * dealCleanFinishEvent read it; it is filled inside the task that onClick starts.
     */
    private final List<CleanShortVideoInfo> deletedItems = new ArrayList<>();

    /**
     * Walks garbageItems and collects checked videos into deletedItems, then lowers the stored
     * totals and deletes the files. An unchecked head stays and loses only its checked children. A
     * checked head is removed whole after its checked children are collected. A loose checked
     * CleanShortVideoInfo is removed.
     */
    private void deleteCheckedFiles() {
        // Cleared first, so only this run's deletions are counted.
        deletedItems.clear();
        LogBuilder.tag("wocao").debug("CleanShortVideoNewsFragment  deleteFileList 开始删除垃圾  : " + garbageItems.size());
        for (int i = 0; i < garbageItems.size(); i++) {
            BaseNode item = garbageItems.get(i);
            if (item instanceof CleanVideoHeadInfo) {
                CleanVideoHeadInfo node = (CleanVideoHeadInfo) item;
                List<BaseNode> list = node.getChildNode();

                Iterator<BaseNode> iterator = list.iterator();
                if(!node.isChecked()){
                    while (iterator.hasNext()) {
                        CleanShortVideoInfo info = (CleanShortVideoInfo) iterator.next();
                        if (info.isChecked()) {
                            deletedItems.add(info);
                            // For example, a head of 30 bytes losing a checked 10-byte child keeps
                            // 20 in both size and select size.
                            node.setSize(node.getSize() - info.getSize());
                            node.setSelectSize(node.getSelectSize() - info.getSize());
                            iterator.remove();
                        }

                    }
                }else {
                    while (iterator.hasNext()) {
                        CleanShortVideoInfo info = (CleanShortVideoInfo) iterator.next();
                        if (info.isChecked()) {
                            deletedItems.add(info);
                        }

                    }
                    // remove(i) shifts later items left. Stepping i back by one lets the loop's i++
                    // revisit index i. For example, after removing index 2, the former index 3 is
                    // checked next at index 2.
                    garbageItems.remove(i);

                    i--;
                }

            } else if (item instanceof CleanShortVideoInfo) {

                CleanShortVideoInfo info = (CleanShortVideoInfo) item;
                if (info.isChecked()) {
                    deletedItems.add(info);
                    garbageItems.remove(i);
                    i--;
                }

            }
        }
        // Reset even when nothing is deleted, so the congratulation shows zero in that case.
        deletedSize = 0;
        if (deletedItems.size() > 0) {
            // Lowers the stored count by the number of items deleted; for example, 10 stored and 3
            // deleted leaves 7.
            int total_num = CleanPrefs.getInstance().getInt("clean_video_total_num") - deletedItems.size();
            CleanPrefs.getInstance().putInt("clean_video_total_num", total_num);

            for (int i = 0; i < deletedItems.size(); i++) {
                // Each item has its own try, so one failing file does not stop the rest. An item
                // whose exception comes before the sum is not added to deletedSize.
                try {
                    CleanPrefs.getInstance().putLong("clean_video_total_size",
                            CleanPrefs.getInstance().getLong("clean_video_total_size") - deletedItems.get(i).getSize());
                    // A missing file is not deleted, but its size still counts toward deletedSize
                    // and is still subtracted from the stored total.
                    if (deletedItems.get(i).getFile().exists()) {
                        FileDeleter.deleteFile(deletedItems.get(i).getFile());
                    }
                    deletedSize += deletedItems.get(i).getSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Must run after initView has found the views, since all three steps read them and build
     * animators that later stages start.
     */
    private void initAnimations() {
        setLottieAssets();
        buildAnimators();
        playCongratulationAnim();
    }

    /**
     * 垃圾清理完成恭喜动画
     */
    private void playCongratulationAnim() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ViewVisibilityUtils.setVisible(congratsContainer, false);
        // An immediate alpha run from 1 to 0 leaves the congratulation view transparent, the start
        // point of congratsFadeInAnim.
        ObjectAnimator.ofFloat(congratsContainer, "alpha", 1.0f, 0f).start();
        congratsFadeInAnim = ObjectAnimator.ofFloat(congratsContainer, "alpha", 0.0f, 1.0f);
        congratsFadeInAnim.setInterpolator(linearInterpolator);//设置动画的插入器
        congratsFadeInAnim.setDuration(200);//设置动画播放的时间
        congratsFadeInAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger.exi(Logger.acan, "CleanShortVideoNewsFragment-onAnimationStart", "stage trophy");
                // The view becomes visible only when the fade starts, and at that point the status
                // bar font, back icon and title switch to light or white.
                ViewVisibilityUtils.setVisible(congratsContainer, true);
                if (immersionBar != null) {
                    immersionBar.statusBarColor(R.color.transparent)
                            .statusBarDarkFont(false, 0.2f)
                            .init();
                }
                if (backButton != null) {
                    backButton.setImageResource(R.drawable.cleanapp_icon_white);
                }
                if (titleText != null) {
                    titleText.setTextColor(AppUtils.getColor(R.color.common_white));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-onAnimationEnd", "stage trophy");
                // The trophy follows the fade. partThreeAnim's listener from startCleanAnim then
                // schedules the text and the exit.
                if (partThreeAnim != null) {
                    ViewVisibilityUtils.setVisible(partThreeAnim, true);
                    partThreeAnim.playAnimation();
                }
                if (congratsFadeInAnim != null)
                    congratsFadeInAnim.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        //恭喜文字动画，在奖杯动画开始后播放
        ObjectAnimator.ofFloat(congratsText, "alpha", 1.0f, 0f).start();
        ObjectAnimator.ofFloat(congratsMessageText, "alpha", 1.0f, 0f).start();
        // Both texts start transparent and 100 px low; congratsAnimSet raises them and fades them
        // in together over 200 ms.
        ObjectAnimator translationTitle = ObjectAnimator.ofFloat(congratsText, "translationY", 100f, 0f);
        ObjectAnimator translationMessage = ObjectAnimator.ofFloat(congratsMessageText, "translationY", 100f, 0f);
        ObjectAnimator titleFadeInAnim = ObjectAnimator.ofFloat(congratsText, "alpha", 0.0f, 1.0f);
        ObjectAnimator messageFadeInAnim = ObjectAnimator.ofFloat(congratsMessageText, "alpha", 0.0f, 1.0f);
        congratsAnimSet = new AnimatorSet();
        //设置动画播放时间
        congratsAnimSet.playTogether(translationTitle, translationMessage, titleFadeInAnim, messageFadeInAnim);
        congratsAnimSet.setDuration(200);
        congratsAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Text is filled at start so it uses the final deletedSize and deletedItems.
                if (congratsText != null) {
                    String[] des = AppUtils.formetSizeThreeNumberWithUnit(deletedSize);
                    congratsText.setText(AppUtils.getString(R.string.clean_such_video_garbage, des[0] + des[1]));
                }
                if (congratsMessageText != null) {
                    congratsMessageText.setText(AppUtils.getString(R.string.could_watch_such_more_video, String.valueOf(deletedItems.size())));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (congratsAnimSet != null)
                    congratsAnimSet.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 中间偏下按钮绑定动画
     */
    private void buildAnimators() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ViewVisibilityUtils.setVisible(btnContainer, false);
        // Also reused by startCleanAnim to send the button back down when cleaning starts.
        slideOutAnim = ObjectAnimator.ofFloat(btnContainer, "translationY", 0f, 500f);
        slideOutAnim.setDuration(50);
        slideOutAnim.setInterpolator(linearInterpolator);
        // Starting it now, at 50 ms, parks the hidden button 500 px down, where scanFinishAnimSet
        // later brings it up from.
        slideOutAnim.start();

        ObjectAnimator translationContainer = ObjectAnimator.ofFloat(btnContainer, "translationY", 500f, 0f);
        ObjectAnimator alphaContainer = ObjectAnimator.ofFloat(btnContainer, "alpha", 0f, 1.0f);
        translationContainer.setDuration(200);
        alphaContainer.setDuration(200);
        translationContainer.setInterpolator(linearInterpolator);
        alphaContainer.setInterpolator(linearInterpolator);
        scanFinishAnimSet = new AnimatorSet();
        scanFinishAnimSet.playTogether(translationContainer, alphaContainer);

        //底部blue文字
        ViewVisibilityUtils.setVisible(detailText, false);
        ViewVisibilityUtils.setVisible(detailArrow, false);
        // Zero-duration moves put the detail text and arrow 100 px low, the point detailAnimSet
        // slides them up from.
        ObjectAnimator.ofFloat(detailText, "translationY", 0f, 100f).setDuration(0).start();
        ObjectAnimator.ofFloat(detailArrow, "translationY", 0f, 100f).setDuration(0).start();
        ObjectAnimator translationDetailText = ObjectAnimator.ofFloat(detailText, "translationY", 100f, 0f).setDuration(100);
        ObjectAnimator translationDetailArrow = ObjectAnimator.ofFloat(detailArrow, "translationY", 100f, 0f).setDuration(100);
        detailAnimSet = new AnimatorSet();
        detailAnimSet.playTogether(translationDetailText, translationDetailArrow);
        detailAnimSet.setInterpolator(linearInterpolator);

        //明细区域上下浮动动画
        ObjectAnimator detailFloatAnim = ObjectAnimator.ofFloat(garbageDetailContainer, "translationY", -10f, 10f);
        // Bobs the detail area between -10 and 10 px. With REVERSE, each pass takes the set's 750
        // ms, so a full up-and-down cycle takes 1.5 s.
        detailFloatAnim.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        detailFloatAnim.setRepeatMode(ValueAnimator.REVERSE); // 重复模式为反转
        floatAnimSet = new AnimatorSet();
        floatAnimSet.setInterpolator(linearInterpolator);//设置动画的插入器
        floatAnimSet.setDuration(750);
        floatAnimSet.playTogether(detailFloatAnim);
    }

    /**
     * Loads the scan-phase files. partOneAnim and partThreeAnim play once, while partTwoAnim,
     * haloAnim and particleAnim loop with RESTART; startCleanAnim later swaps the files on
     * partOneAnim and partThreeAnim.
     */
    private void setLottieAssets() {
        partOneAnim.setImageAssetsFolder("short_video/images");
        partOneAnim.setScaleType(ImageView.ScaleType.CENTER_CROP);
        partOneAnim.setAnimation("short_video/stage_scanning_start.json");

        partTwoAnim.setImageAssetsFolder("short_video/images");
        partTwoAnim.setScaleType(ImageView.ScaleType.CENTER_CROP);
        partTwoAnim.setAnimation("short_video/stage_scanning_repeat.json");
        partTwoAnim.setRepeatMode(LottieDrawable.RESTART);
        // The infinite repeat is what lets startStageScanningRepeat check state at each
        // onAnimationRepeat.
        partTwoAnim.setRepeatCount(LottieDrawable.INFINITE);

        partThreeAnim.setImageAssetsFolder("short_video/images");
        partThreeAnim.setScaleType(ImageView.ScaleType.CENTER_CROP);
        partThreeAnim.setAnimation("short_video/stage_scanning_finish.json");

        haloAnim.setImageAssetsFolder("short_video/images");
        haloAnim.setAnimation("short_video/halo_effect.json");
        haloAnim.setScaleType(ImageView.ScaleType.FIT_CENTER);
        haloAnim.setRepeatCount(LottieDrawable.INFINITE);
        haloAnim.setRepeatMode(LottieDrawable.RESTART);


        particleAnim.setImageAssetsFolder("short_video/images");
        particleAnim.setAnimation("short_video/particle_effect.json");
        particleAnim.setScaleType(ImageView.ScaleType.FIT_START);
        particleAnim.setRepeatCount(LottieDrawable.INFINITE);
        particleAnim.setRepeatMode(LottieDrawable.RESTART);
    }

    /**
     * Runs as the task started by startLoadingVideos and reports every result through the handler.
     * It either rebuilds garbageItems from the cached list, or runs a fresh scan whose per-file
     * sizes stream through onVideoFound; both paths end by sending CLEAN_SHORT_VIDEO_KEY.
     */
    private void loadShortVideos() {
        if (handler == null) return;
        // Does nothing once the fragment is no longer attached.
        if (isAdded()) {
            MusicLoader musicLoader = new MusicLoader();
            // Reuses a finished scan unless a clean has started since. Setting videoCleaned in
            // onClick forces a fresh scan next time.
            if (CleanDataCache.getInstance().isScanFinished() && !CleanDataCache.getInstance().isVideoCleaned()) {
                List<CleanShortVideoInfo> videos = CleanDataCache.getInstance().getVideoList();
                garbageSize = CleanDataCache.getInstance().getTotalSize();
                videoCount = videos.size();
                buildFinalList(videos, garbageItems);
                handler.sendEmptyMessage(CLEAN_SHORT_VIDEO_KEY);
            } else {
                // Sent before the scan so the scanning lottie plays while files are found. The
                // handler processes it ahead of the later CLEAN_SHORT_VIDEO_KEY, so state is
                // already IDLE when the result arrives.
                handler.sendEmptyMessage(MSG_START_CLEAN_ANI);
                CleanDataCache.getInstance().setScanFinished(false);
                CleanDataCache.getInstance().setVideoCleaned(false);
                musicLoader.setScanning(true);
                /* 将扫描到的视频文件回调给当前页面处理显示 */
                musicLoader.setOnVideoFoundListener(LOG_TAG, videoInfo -> onVideoFound(videoInfo));
                List<CleanShortVideoInfo> videos = musicLoader.scanVideos();
                Message message = Message.obtain();
                // A null result still sends CLEAN_SHORT_VIDEO_KEY and marks the scan finished, so
                // the screen continues with whatever garbageSize holds and garbageItems stays
                // empty.
                if (videos == null) {
                    SafeThrowException.send("扫描出来的垃圾为空，无法展示扫描结果!");
                    message.what = CLEAN_SHORT_VIDEO_KEY;
                    handler.sendMessage(message);
                    musicLoader.setScanning(false);
                    CleanDataCache.getInstance().setScanFinished(true);
                    return;
                }
                videoCount = videos.size();
                // Stores garbageSize and the video count as the baseline totals that
                // deleteCheckedFiles later lowers item by item.
                CleanPrefs.getInstance().putLong("clean_video_total_size",garbageSize);
                CleanPrefs.getInstance().putInt("clean_video_total_num",videoCount);

                buildFinalList(videos, garbageItems);
                message.what = CLEAN_SHORT_VIDEO_KEY;
                handler.sendMessage(message);
                musicLoader.setScanning(false);
                CleanDataCache.getInstance().setScanFinished(true);
            }
        }
    }


    /**
     * 实时更新扫描到的视频文件大小
     */
    private void onVideoFound(CleanVideoforEvenBusInfo videoInfo) {
        // Adds each found file's size and sends the formatted running total. For example, files of
        // 100 and 200 bytes make the text show the formatted 300 after the second call.
        garbageSize += videoInfo.getVideoSize();
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment getAllShortVideoList  ", videoInfo.getFilePath(), " size ", videoInfo.getVideoSize());

        String[] des = AppUtils.formetSizeThreeNumberWithUnit(garbageSize);
        // handler is used without a null check; loadShortVideos returns before scanning when it is
        // null.
        Message message = handler.obtainMessage();
        message.what = CLEAN_SHORT_VIDEO_GET_VIDEO_SIZE_KEY;
        message.obj = des;
        handler.sendMessage(message);

    }


    /**************************************清理代码 end***********************************/


    private void doHandlerMsg(Message message) {
        // Drops messages once the activity is gone or finishing, so late scan or arrow messages
        // touch no views.
        if (getActivity() == null || getActivity().isFinishing()) return;
        switch (message.what) {
            // MSG_ARROW_UP and MSG_ARROW_DOWN post each other every DELAY_MS, swapping the button
            // icon between up and down. The loop stops only when the handler's messages are
            // removed.
            case MSG_ARROW_UP:
                if (btnIcon == null || handler == null || btnText == null) return;
                btnIcon.setImageResource(R.drawable.pic_short_video_btn_up);
                // 设置按钮文字的尺寸
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btnText.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                btnText.setLayoutParams(layoutParams);
                handler.sendEmptyMessageDelayed(MSG_ARROW_DOWN, DELAY_MS);
                break;
            case MSG_ARROW_DOWN:
                if (btnIcon == null || handler == null || btnText == null) return;
                btnIcon.setImageResource(R.drawable.pic_short_video_btn_down);
                // 设置按钮文字的尺寸
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) btnText.getLayoutParams();
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                btnText.setLayoutParams(layoutParams2);
                handler.sendEmptyMessageDelayed(MSG_ARROW_UP, DELAY_MS);
                break;
            case CLEAN_SHORT_VIDEO_KEY:
                Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-doHandlerMsg", "扫描完");

                // Clears the stored clean_short_video_most_garbage value on every scan result.
                CleanPrefs.getInstance().putLong("clean_short_video_most_garbage", 0L);
                if (garbageSize > 0) {
                    String[] des = AppUtils.formetSizeThreeNumberWithUnit(garbageSize);
                    if (des.length == 2)
                        setGarbageSizeText(des[0], des[1]);
                    // The result starts the next stage directly only when no scanning lottie is in
                    // progress, for example with state -1 on a reused scan. During IDLE or
                    // SCANNING, the lottie listeners pick it up after the state change below.
                    if (state != STATE_IDLE && state != STATE_SCANNING) {
                        startScanFinishAnim();
                    }
                } else {
                    if (state != STATE_IDLE && state != STATE_SCANNING) {
                        //处理没有垃圾的情况
                        dealNoGarbageFinishLogic();
                    }
                }
                // Set after the checks above, so those checks see the state from before the
                // result.
                state = STATE_SCAN_DONE;
                LogBuilder.tag("wocao").debug("CleanShortVideoNewsFragment   CLEAN_SHORT_VIDEO_KEY  : " + garbageItems.size());
                calcSelectedSize(garbageItems, false);
                Logger.exi(Logger.acan, "SLL-CleanShortVideoNewsFragment-doHandlerMsg-209-", "扫描时间" + (System.currentTimeMillis() - scanStartTime));

                break;
            case CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY:
                LogBuilder.tag("wocao").debug("CleanShortVideoNewsFragment   CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY  : " + garbageItems.size());
                calcSelectedSize(garbageItems, true);
                break;
            case CLEAN_SHORT_VIDEO_GET_VIDEO_SIZE_KEY:
                // The only sender is onVideoFound, so obj is the formatter's String array.
                String[] des = (String[]) message.obj;
                if (des.length == 2)
                    setGarbageSizeText(des[0], des[1]);
                break;
            case MSG_START_CLEAN_ANI:
                startStageScanningStart();
                break;
        }
    }




    /**
     * 设置垃圾大小文字及单位文字
     *
     * @param garbageSize 垃圾数字大小
     */
    private void setGarbageSizeText(String garbageSize, String garbageUnit) {
        Logger.exi(Logger.acan,"CleanShortVideoNewsFragment-setGarbageSizeAndUnitText"
                , "garbageSize", garbageSize, "garbageUnit", garbageUnit);
        // Restores full opacity, undoing the 0.5 alpha that initView applies to the 0 B
        // placeholder.
        if (garbageSizeText != null && garbageUnitText != null) {
            //文字设置-数值
            garbageSizeText.setAlpha(1.0f);
            garbageUnitText.setAlpha(1.0f);
            garbageSizeText.setText(garbageSize);
            garbageUnitText.setText(garbageUnit);//KB/M/G
        }
    }

    /**
     * Ensures a handler exists, clears the shared garbageItems and starts loadShortVideos as a
     * task. It returns before scanning if garbageItems is null.
     */
    private void startLoadingVideos() {
        if (handler == null) {
            handler = new FragmentHandler(this);
        }
        if (garbageItems == null) return;
        garbageItems.clear();
        // The elapsed time is logged when CLEAN_SHORT_VIDEO_KEY arrives.
        scanStartTime = System.currentTimeMillis();
        ThreadTaskUtil.executeNormalTask("-CleanShortVideoFragment-getAllShortVideoList-461--", () -> loadShortVideos());
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection comes first so switchService is set before any result needs it. initAnimations
        // runs before loading because the message handlers start the animators it builds.
        ARouter.getInstance().inject(this);
        initAnimations();
        startLoadingVideos();
    }

    /**
     * Resets selectedSize and sums getSelectSize over the group heads whose child list is
     * non-null, skipping loose items. An empty list instead sends a null result through
     * CleanResultUtils and leaves selectedSize at 0.
     */
    private void calcSelectedSize(List<BaseNode> garbage_items, boolean isCleanDone) {

        selectedSize = 0;
        if (garbage_items.size() == 0) {
            CleanResultUtils.notifyResult(null);
        } else {
            for (BaseNode item : garbage_items) {
                if (!(item instanceof CleanVideoHeadInfo)) {
                    continue;

                }


                CleanVideoHeadInfo group_item = (CleanVideoHeadInfo) item;
                if (group_item.getChildNode() != null) {
                    selectedSize += group_item.getSelectSize();
                }
            }

        }
    }

    /**
     * 发送箭头向下动作
     */
    private void sendArrowDownMessage() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_ARROW_DOWN);
        }
    }

    


    /**
     * 离开页面时通知刷新垃圾数据
     */
    @Override
    public void onPause() {
        // Posted on every pause, so listeners refresh their garbage figures whether or not a clean
        // ran.
        EventBusManager.getInstance().post("refreshGarbageData", "clean_cleaninggarbage_refresh");
        super.onPause();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clean_short_video_garbage_detail:
            case R.id.rl_garbage_detail_container:
                // The detail list opens only after the scan result, when garbageItems is complete.
                if (state != STATE_SCAN_DONE) return;
                Intent intent = new Intent(getContext(), CleanShortNewVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.cl_clean_btn_container:
                // Only one clean per scan: a second tap while cleaning is ignored.
                if (state != STATE_SCAN_DONE) return;
                startCleanAnim();
                // Deletion runs in a separate task while the clean animation plays on the main
                // looper. videoCleaned is set before deleting.
                ThreadTaskUtil.executeNormalTask("-CleanShortVideoFragment-onClick-151--", new Runnable() {
                    @Override
                    public void run() {
                        CleanDataCache.getInstance().setVideoCleaned(true);
                        deleteCheckedFiles();
                        // Both stored totals are zeroed after deletion, replacing the reduced
                        // values that deleteCheckedFiles wrote.
                        CleanPrefs.getInstance().putLong("clean_short_video_most_garbage", 0L);
                        CleanPrefs.getInstance().putLong("clean_video_total_size", 0L);
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the lotties and clears queued messages and delayed runnables before the views go,
        // so no callback or arrow message runs against them.
        cancelScanningAnim();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shortvideo_news, container, false);
        if (immersionBar != null) {
            ImmersionBar.setStatusBarView(getActivity(), rootView.findViewById(R.id.v_status_bar));
            immersionBar.statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }

        garbageSizeText = rootView.findViewById(R.id.tv_short_video_garbage_size);
        garbageUnitText = rootView.findViewById(R.id.tv_short_video_garbage_unit);
        detailText = rootView.findViewById(R.id.tv_clean_short_video_garbage_detail);
        detailArrow = rootView.findViewById(R.id.iv_clean_short_video_garbage_detail_arrow);
        btnText = rootView.findViewById(R.id.tv_clean_btn_text);
        garbageDetailContainer = rootView.findViewById(R.id.rl_garbage_detail_container);

        // Shows 0 B at half opacity until the first real size arrives.
        if (garbageSizeText != null && garbageUnitText != null) {
            garbageSizeText.setGradientColors(AppUtils.getColor(R.color.color_ff8614), AppUtils.getColor(R.color.color_ef5f00), false);
            setGarbageSizeText("0", "B");
            garbageSizeText.setAlpha(0.5f);
            garbageUnitText.setAlpha(0.5f);
        }

        // Registered on the view path and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        partOneAnim = rootView.findViewById(R.id.lav_clean_short_video_part_1);
        partTwoAnim = rootView.findViewById(R.id.lav_clean_short_video_part_2);
        partThreeAnim = rootView.findViewById(R.id.lav_clean_short_video_part_3);
        haloAnim = rootView.findViewById(R.id.lav_clean_short_video_halo);
        particleAnim = rootView.findViewById(R.id.lav_clean_short_video_particle);

        btnContainer = rootView.findViewById(R.id.cl_clean_btn_container);
        btnIcon = rootView.findViewById(R.id.iv_clean_short_video_btn);

        congratsContainer = rootView.findViewById(R.id.rl_congratulation);
        congratsText = rootView.findViewById(R.id.tv_clean_result_congratulation);
        congratsMessageText = rootView.findViewById(R.id.tv_clean_result_message);

        titleText = rootView.findViewById(R.id.tv_title);
        // The title starts black with the dark back icon; the congratulation fade turns both
        // white.
        titleText.setTextColor(AppUtils.getColor(R.color.public_black));
        backButton = rootView.findViewById(R.id.back);
        titleText.setText(R.string.clean_short_video_title);

        backButton.setImageResource(R.drawable.cleanapp_icon_back);
        // Its constructor also points fragmentRef at this instance, replacing any earlier
        // reference.
        handler = new FragmentHandler(this);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back finishes the host activity directly, whatever the current state.
                    CleanMainShortVideoNewsFragment.this.getActivity().finish();
                }
            });
        }

        if (detailText != null) {
            // The detail text, detail area and clean button all route to onClick, which checks
            // state before acting.
            detailText.setOnClickListener(this);
        }
        if (garbageDetailContainer != null) {
            garbageDetailContainer.setOnClickListener(this);
        }

        if (btnContainer != null) {
            btnContainer.setOnClickListener(this);
        }

        return rootView;
    }

    /**
     * Left empty; nothing here is built from the AppComponent.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }


    private final int STATE_IDLE = 0;//初始态，显示扫描开始动画
    private final int STATE_SCANNING = 1;//扫描态
    private final int STATE_SCAN_DONE = 2;//扫描完成
    private final int STATE_CLEANING = 3;//清理中
    private final int STATE_CLEAN_DONE_WAIT = 4;//清理完成
    private final int STATE_FINISHED = 5;//结束
    /**
     * Goes from -1 to IDLE and SCANNING through the scanning lotties, to SCAN_DONE when
     * doHandlerMsg gets the result, then to CLEANING, CLEAN_DONE_WAIT and FINISHED during the
     * clean. cancelScanningAnim sets it back to -1.
     */
    private int state;//-1不可显示
    private ImageView btnIcon;//绑定的ImageView

    private ImageView detailArrow;
    private TextView btnText;

    private TextView garbageUnitText;

    private ViewGroup garbageDetailContainer;
    private ViewGroup btnContainer;
    private ViewGroup congratsContainer;

}
