/*
 * Restyles a list of ItemBean entries in place from eight boolean switches. At most two entries
 * get a highlight icon and the color R.color.public_color_F23F14, and every other entry goes to
 * applyDefaultStyle. The switches are read in parameter order: wechat, short video, sdql, qq,
 * stuck optimize, dust, apk manager, extra. Each switch is paired with the key at the same
 * position in speed_memory, wechat, shortvideo, sdql_clean, qq, stuck_optimize, dust_clean,
 * apkmanager, and the items paired with the first two false switches are the ones highlighted.
 * applyDefaultStyle chooses bold with the darker color, or regular with the lighter color, from a
 * size held in CleanPrefs or PrefsUtil, so the result also depends on those stored values at call
 * time.
 */
package com.dranemex.module.clean.style;

import android.graphics.Typeface;

import com.seldeno.adlibrary.bean.ItemBean;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.utils.CleanPrefs;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

/**
 * 统一管理清理列表项的动态样式
 */
public class CleanItemStyler {
    
    /**
     * 应用动态样式到清理项列表，按各开关状态高亮对应项，其余项使用默认样式
     * 
     * @param itemBeans 清理项列表
     */
    public static void applyItemStyles(List<ItemBean> itemBeans,
                                        boolean checkedIsSdqlClean,
                                        boolean checkedIsQqClean,
                                        boolean checkedIsStuckOptimize,
                                        boolean checkedIsDustClean,
                                        boolean checkedIsApkManager,
                                        boolean checkedIsExtraClean,
                                        boolean checkedIsShortVideo,
                                        boolean checkedIsWechatClean) {
       
       // Items are changed in place by index, and nothing is returned. An empty list changes
       // nothing, and a null list or an item whose getKey() returns null throws
       // NullPointerException at size() or at equals. The switches do not change inside the loop,
       // so the same branch below is chosen for every item.
       for (int i = 0; i < itemBeans.size(); i++) {
            ItemBean item = itemBeans.get(i);
            
            // The chain ends at the first match, and together its branches cover all 256
            // combinations of the eight switches. The final else is therefore reached only when
            // all eight are true. This first branch has wechat and short video both false, so
            // their paired items, speed_memory and wechat, are highlighted.
            if (!checkedIsWechatClean && !checkedIsShortVideo) {
                // Highlighting sets only the text color and the icon, never the typeface. A
                // highlighted item keeps whatever typeface the caller or an earlier call gave it.
                if(item.getKey().equals("item_speed_memory_key")){
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                }else if(item.getKey().equals("item_wechat_key")){
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                }else{
                    // applyDefaultStyle restyles only the shortvideo, sdql_clean, qq, apkmanager
                    // and wechat keys. When speed_memory, stuck_optimize or dust_clean are not
                    // highlighted, they keep their current icon, color and typeface. An icon set
                    // by an earlier highlight is never reset on any key.
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && !checkedIsSdqlClean) {
                // Wechat is false and short video true, with sdql false. The first false switch,
                // wechat, gives speed_memory, and the second, sdql, gives shortvideo rather than
                // sdql_clean, because each switch maps to the key one place before its own name.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && !checkedIsQqClean) {
                // Wechat false, short video and sdql true, qq false: qq is the second false
                // switch, so its paired item sdql_clean is highlighted with speed_memory. The
                // later switches are not examined at all.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_sdql_clean_key")) {

                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize) {
                // Example: wechat=false, video=true, sdql=true, qq=true, stuck=false lands here
                // whatever dust, apk and extra are. Stuck optimize, the second false switch, pairs
                // with qq.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_qq_key")) {

                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean) {
                // Dust is the second false switch here, and it pairs with stuck_optimize.
                // Speed_memory stays highlighted in every branch that has wechat false.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_stuck_optimize_key")) {

                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager) {
                // Apk manager is the second false switch, so dust_clean is the second highlighted
                // item.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Extra is the second false switch, and it pairs with apkmanager. The apk item is
                // therefore highlighted even though its own switch is true.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsWechatClean && checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Wechat is the only false switch, so there is no second item and only
                // speed_memory is highlighted. Every other key, apkmanager included, goes through
                // the default style.
                if (item.getKey().equals("item_speed_memory_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_speed_small);
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && !checkedIsSdqlClean) {
                // Wechat true with short video false: the first false switch is short video, which
                // pairs with wechat. The wechat item is highlighted in this branch and the six
                // after it. Here sdql is also false, and it pairs with shortvideo.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && !checkedIsQqClean) {
                // Example: wechat=true, video=false, sdql=true, qq=false. Qq is the second false
                // switch, so sdql_clean joins wechat.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_sdql_clean_key")) {

                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize) {
                // Stuck optimize is the second false switch, so qq is highlighted together with
                // wechat.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_qq_key")) {

                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean) {
                // Dust is the second false switch, so stuck_optimize is highlighted with wechat.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_stuck_optimize_key")) {

                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager) {
                // Apk manager is the second false switch, giving dust_clean as the second
                // highlight.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Extra is the second false switch; it pairs with apkmanager, so apkmanager is the
                // second highlight.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsWechatClean && !checkedIsShortVideo && checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Short video is the only false switch, so only wechat is highlighted.
                // Speed_memory is highlighted only while wechat is false, so in this branch and
                // every later one it is neither highlighted nor restyled.
                if (item.getKey().equals("item_wechat_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_wechat_garbage_icon);
                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && !checkedIsQqClean) {
                // This branch is reached only with wechat and short video both true, since every
                // combination with either false matched above; that is why the tests stop
                // repeating them. With sdql and qq false, the pair is shortvideo and sdql_clean.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                    item.setIconRes(R.drawable.clean_short_video_icon);
                } else if (item.getKey().equals("item_sdql_clean_key")) {

                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize) {
                // Sdql false and qq true push the second false switch to stuck optimize or later.
                // Here stuck optimize is false, which gives qq.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_qq_key")) {

                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean) {
                // Dust is the second false switch, which gives stuck_optimize next to shortvideo.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_stuck_optimize_key")) {

                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager) {
                // Apk manager is the second false switch, so dust_clean is highlighted with
                // shortvideo.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Extra is the second false switch, so apkmanager is highlighted with shortvideo.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (!checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Sdql is the only false switch, so shortvideo is the single highlighted item.
                if (item.getKey().equals("item_shortvideo_key")) {
                    item.setIconRes(R.drawable.clean_short_video_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && !checkedIsQqClean && !checkedIsStuckOptimize) {
                // Wechat, short video and sdql are all true from here on, as implied by the
                // earlier branches. Qq is the first false switch, giving sdql_clean, and stuck
                // optimize is the second, giving qq.
                if (item.getKey().equals("item_sdql_clean_key")) {
                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_qq_key")) {

                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && !checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean) {
                // Qq and dust are the two false switches, giving sdql_clean and stuck_optimize.
                if (item.getKey().equals("item_sdql_clean_key")) {
                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_stuck_optimize_key")) {

                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && !checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager) {
                // Qq and apk manager are false, so sdql_clean and dust_clean are highlighted.
                if (item.getKey().equals("item_sdql_clean_key")) {
                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && !checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Qq and extra are false, so sdql_clean and apkmanager are highlighted.
                if (item.getKey().equals("item_sdql_clean_key")) {
                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && !checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Qq is the only false switch, so only sdql_clean is highlighted.
                if (item.getKey().equals("item_sdql_clean_key")) {
                    item.setIconRes(R.drawable.clean_sqql_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize && !checkedIsDustClean) {
                // From here the first four switches are true and stuck optimize is false, which
                // always highlights qq. With dust false as well, the second item is
                // stuck_optimize.
                if (item.getKey().equals("item_qq_key")) {
                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_stuck_optimize_key")) {

                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager) {
                // Stuck optimize and apk manager are false, giving qq and dust_clean.
                if (item.getKey().equals("item_qq_key")) {
                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Stuck optimize and extra are false, giving qq and apkmanager.
                if (item.getKey().equals("item_qq_key")) {
                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && !checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Stuck optimize is the only false switch, so only qq is highlighted.
                if (item.getKey().equals("item_qq_key")) {
                    item.setIconRes(R.drawable.clean_qq_garbage_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean && !checkedIsApkManager) {
                // The first five switches are true; dust is false, giving stuck_optimize, and apk
                // manager is false, giving dust_clean.
                if (item.getKey().equals("item_stuck_optimize_key")) {
                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_dust_clean_key")) {

                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Dust and extra are false, giving stuck_optimize and apkmanager.
                if (item.getKey().equals("item_stuck_optimize_key")) {
                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && !checkedIsDustClean && checkedIsApkManager && checkedIsExtraClean) {
                // Dust is the only false switch, so only stuck_optimize is highlighted.
                if (item.getKey().equals("item_stuck_optimize_key")) {
                    item.setIconRes(R.drawable.clean_stuck_optimize_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager && !checkedIsExtraClean) {
                // Only apk manager and extra can still be false. With both false, the two
                // highlights are dust_clean and apkmanager.
                if (item.getKey().equals("item_dust_clean_key")) {
                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else if (item.getKey().equals("item_apkmanager_key")) {

                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));

                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && !checkedIsApkManager && checkedIsExtraClean) {
                // Apk manager is false and extra true, so only dust_clean is highlighted.
                if (item.getKey().equals("item_dust_clean_key")) {
                    item.setIconRes(R.drawable.clean_sjcc_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else if (checkedIsSdqlClean && checkedIsQqClean && checkedIsStuckOptimize && checkedIsDustClean && checkedIsApkManager && !checkedIsExtraClean) {
                // Extra is the only false flag left, so only the APK item is highlighted.
                if (item.getKey().equals("item_apkmanager_key")) {
                    item.setIconRes(R.drawable.clean_download_manager_icon);
                    item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_F23F14));
                } else {
                    applyDefaultStyle(item);
                }
            } else {
                // Reached only when all eight switches are true. No item is highlighted and every
                // item goes through applyDefaultStyle, so speed_memory, stuck_optimize and
                // dust_clean keep their existing look.
                applyDefaultStyle(item);
            }
        }
    }
    
    /**
     * 设置默认样式：有已记录的大小时加粗深色，否则常规浅色
     */
    private static void applyDefaultStyle(ItemBean item) {
        // Keys are matched exactly and case-sensitively, and any key outside these five passes
        // through untouched. Each branch reads a long with default 0, so a missing preference
        // gives the regular, lighter style.
        if (item.getKey().equals("item_shortvideo_key")) {
            // Only a positive stored size makes the entry bold; 0 or a negative value both give
            // the regular style.
            if (CleanPrefs.getInstance().getLong("clean_video_total_size", 0) > 0) {
                // Typeface.DEFAULT_BOLD and Typeface.DEFAULT are the platform's shared instances,
                // so no typeface is created per item.
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_222222));
            } else {
                item.setTypeface(Typeface.DEFAULT);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_999999));
            }
        } else if (item.getKey().equals("item_sdql_clean_key")) {
            // Unlike the other four keys, sdql_clean reads its size from PrefsUtil rather than
            // CleanPrefs. Its bold state follows only the value in that store.
            if (PrefsUtil.getInstance().getLong("deep_clean_total_size", 0) > 0) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_222222));
            } else {
                item.setTypeface(Typeface.DEFAULT);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_999999));
            }
        } else if (item.getKey().equals("item_qq_key")) {
            // The qq entry reads clean_qq_total_size from CleanPrefs with the same positive-size
            // rule.
            if (CleanPrefs.getInstance().getLong("clean_qq_total_size", 0) > 0) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_222222));
            } else {
                item.setTypeface(Typeface.DEFAULT);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_999999));
            }
        } else if (item.getKey().equals("item_apkmanager_key")) {
            // The apk entry reads clean_garbage_apk_size_disk, which does not follow the
            // *_total_size naming of the other keys, so a rename elsewhere must match this exact
            // string.
            if (CleanPrefs.getInstance().getLong("clean_garbage_apk_size_disk", 0) > 0) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_222222));
            } else {
                item.setTypeface(Typeface.DEFAULT);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_999999));
            }
        } else if (item.getKey().equals("item_wechat_key")) {
            // The wechat entry reads clean_wx_total_size. When wechat is not highlighted, this is
            // the only place its color and typeface are set.
            if (CleanPrefs.getInstance().getLong("clean_wx_total_size", 0) > 0) {
                item.setTypeface(Typeface.DEFAULT_BOLD);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_222222));
            } else {
                item.setTypeface(Typeface.DEFAULT);
                item.setTextColor(CommonApplication.getAppContext().getResources().getColor(R.color.public_color_999999));
            }
        }
    }
}
