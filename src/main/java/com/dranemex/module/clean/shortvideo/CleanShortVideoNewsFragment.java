/*
 * Scans the device for short-video files, or reuses a cached scan, and groups them by source into
 * head nodes. It shows each source's size with a checkbox, then deletes the selected files and
 * hands off to a result screen. initData calls startScan, which clears the shared lists and runs
 * scanShortVideos on a worker task. That task sends progress and completion messages to a
 * main-looper handler, and handleScanMessage applies them to the views. Selection lives in the
 * static selectedItems list plus the selectedGarbageSize and checkedVideoSize counters; the
 * checkbox handlers change these, and the clean button passes them through removeSelectedVideos
 * and startCleanResultActivity.
 */
package com.dranemex.module.clean.shortvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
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
import com.dranemex.module.clean.common.utils.MusicLoader;
import com.dranemex.module.clean.common.utils.CleanDataCache;
import com.dranemex.module.clean.common.utils.CleanPrefs;
import com.dranemex.module.clean.common.utils.FileDeleter;
import com.dranemex.module.clean.common.utils.SourceCheckUtils;
import com.dranemex.module.clean.common.utils.CleanResultUtils;
import com.dranemex.module.clean.common.view.GradientColorTextView;
import com.dranemex.module.clean.common.view.view.SuperChargeShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.open.umeng.push.UMengAgent;

import logging.core.LogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click listener: the clean button, the "all" checkbox, the five per-source
 * checkboxes and the two detail views all go through onClick, which tells them apart by view id.
 */
public class CleanShortVideoNewsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every source row uses the same four views: the row itself, a right-hand part made visible
     * when the scan-finished message is handled, a checkbox image whose selected state is the
     * check mark, and a size label.
     */
    private RelativeLayout allVideoLayout;
    private RelativeLayout allVideoRightLayout;
    /**
     * Holds the frame animation that plays while scanning; the scan-finished message stops it and
     * hides this icon.
     */
    private ImageView allCacheIcon;
    private ImageView allCheckBox;
    private TextView allSizeText;

    private RelativeLayout wechatLayout;
    private RelativeLayout wechatRightLayout;
    private ImageView wechatCheckBox;
    private TextView wechatSizeText;

    private RelativeLayout douyinLayout;
    private RelativeLayout douyinRightLayout;
    private ImageView douyinCheckBox;
    private TextView douyinSizeText;

    private RelativeLayout kuaishouLayout;
    private RelativeLayout kuaishouRightLayout;
    private ImageView kuaishouCheckBox;
    private TextView kuaishouSizeText;

    private RelativeLayout taobaoLayout;
    private RelativeLayout taobaoRightLayout;
    private ImageView taobaoCheckBox;
    private TextView taobaoSizeText;

    private RelativeLayout otherLayout;
    private RelativeLayout otherRightLayout;
    private ImageView otherCheckBox;
    private TextView otherSizeText;

    /**
     * These sit at the top of the int range so they can't clash with the scan message codes 33,
     * 55, 66 and 77.
     */
    private final int MSG_LAYOUT_TOGGLE_B = Integer.MAX_VALUE;
    /**
     * Each toggle case re-posts the other after ANIM_DELAY_MS milliseconds, so once either code is
     * sent the two keep alternating until onDestroyView removes the handler's pending messages.
     */
    private final int MSG_LAYOUT_TOGGLE_A = Integer.MAX_VALUE - 1;
    private final int ANIM_DELAY_MS = 200;
    /**
     * Set by the FragmentHandler constructor and read on every message; a null or cleared
     * reference makes handleMessage drop the message.
     */
    private WeakReference<CleanShortVideoNewsFragment> fragmentRef;

    /**
     * scanState is -1 before a scan finishes and after cancelScanningAnim, STATE_SCANNED once the
     * scan-finished message is handled, and STATE_CLEANING after the clean button runs.
     */
    private final int STATE_SCANNED = 2;
    private final int STATE_CLEANING = 5;

    private SuperChargeShimmerLayout shimmerLayout;
    private GradientColorTextView garbageSizeText;
    private RelativeLayout bottomButtonLayout;
    private ViewGroup garbageDetailContainer;
    private LottieAnimationView cleaningAnimView;
    private RelativeLayout cleaningMainLayout;
    private TextView congratulationText;
    private TextView resultMessageText;
    private TextView titleText;
    private ImageView backImage;
    private TextView garbageDetailText;
    private ImageView garbageDetailArrow;
    private TextView garbageUnitText;
    private TextView cleanButtonText;
    private TextView cleanBtnText;
    /**
     * Created in initView, and in startScan if still null; it posts to the main looper, so work
     * sent from the scanning thread runs on the UI thread.
     */
    private FragmentHandler handler;
    Button fastCleanButton;
    /**
     * Cast from allCacheIcon's drawable in initView and started there; stopped when the
     * scan-finished message arrives.
     */
    AnimationDrawable scanAnimation;

    /**
     * Static, so these lists are shared by every instance and outlive the fragment. startScan
     * clears both, so a new visit starts from its own scan only.
     */
    public static ArrayList<BaseNode> scannedHeadInfos = new ArrayList<>();
    public static ArrayList<BaseNode> selectedItems = new ArrayList<>();

    /**
     * Set when startScan begins; its only use is to log the elapsed scan time.
     */
    private long scanStartTime;

    View rootView;
    ImmersionBar immersionBar;
    /**
     * Placeholder heads until showShortVideoInfoData swaps in the scanned head whose subtitle
     * matches that row's fixed string; a source missing from the scan keeps its placeholder, so
     * onHeadInfoChecked always receives a non-null head.
     */
    CleanVideoHeadInfo wechatHeadInfo = new CleanVideoHeadInfo();
    CleanVideoHeadInfo douyinHeadInfo = new CleanVideoHeadInfo();
    CleanVideoHeadInfo kuaishouHeadInfo = new CleanVideoHeadInfo();
    CleanVideoHeadInfo taobaoHeadInfo = new CleanVideoHeadInfo();
    CleanVideoHeadInfo otherHeadInfo = new CleanVideoHeadInfo();
    /**
     * Heads whose subtitle matches none of the four fixed strings; they share the "other" row and
     * are selected or deselected together by onOtherChecked.
     */
    List<CleanVideoHeadInfo> otherHeadInfos = new ArrayList<>();
    /**
     * Filled by removeSelectedVideos with every checked child chosen for deletion;
     * startCleanResultActivity joins their file paths for the no-garbage screen.
     */
    private final List<CleanShortVideoInfo> cleanedVideos = new ArrayList<>();
    private static final String TAG = CleanShortVideoNewsFragment.class.getSimpleName();
    private String fromSource = "";
    private int scanState = -1;
    /**
     * Recomputed by calculateSelectedSize as the sum of the heads' selectSize values.
     */
    private long selectedSize;
    /**
     * Sum of the sizes of collected videos whose delete step did not throw; it is sent as the
     * garbageSize extra to the cleaning screen.
     */
    private long cleanedSize;
    private int scannedFileCount;
    /**
     * Grown by onVideoScanned during a fresh scan, or read from the cache on reuse; a value of
     * zero or less sends the user to the no-garbage screen.
     */
    private long totalScanSize;
    List<CleanShortVideoInfo> selectedVideos = new ArrayList<>();
    /**
     * Total size of checked children counted by showShortVideoInfoData. The "all" checkbox
     * restores the selection to this value, and the "all" row shows it whenever the selection is
     * zero.
     */
    long checkedVideoSize = 0;
    /**
     * Running size of the current selection. The checkbox handlers add or subtract whole head
     * sizes from it, and a positive value enables the clean button.
     */
    long selectedGarbageSize = 0;
    /**
     * Combined size of otherHeadInfos, shown on the "other" row and passed to onOtherChecked.
     */
    long otherGarbageSize = 0;

    /**
     * Hands every message to handleScanMessage of the fragment held in fragmentRef, on the main
     * thread.
     */
    private class FragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the fragment instance is gone, so the message is dropped.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().handleScanMessage(msg);
        }

        private FragmentHandler(CleanShortVideoNewsFragment fragment) {
            // Binding to the main looper lets scanShortVideos and onVideoScanned, which run on a
            // worker task, update views only by way of handler messages.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    // Groups the scanned videos by their source app into head nodes
    private void buildFinalList(List<CleanShortVideoInfo> videoList, ArrayList<BaseNode> list) {
        // Builds one head per distinct non-empty source string; later videos from the same source
        // reuse the head held in the map. Example: A (10 B) and B (20 B) from source X, plus C (5
        // B) with an empty source, give one head X with two children, size 30 and selectSize 30; C
        // joins no head.
        HashMap<String, CleanVideoHeadInfo> headInfoMap = new HashMap<>();
        for (int i = 0; i < videoList.size(); i++) {
            CleanShortVideoInfo shortVideoInfo = videoList.get(i);
            if (!SourceCheckUtils.isEmpty(shortVideoInfo.getFromSource())) {
                CleanVideoHeadInfo headInfo;
                if (headInfoMap.get(shortVideoInfo.getFromSource()) == null) {
                    headInfo = new CleanVideoHeadInfo();
                } else {
                    headInfo = headInfoMap.get(shortVideoInfo.getFromSource());
                }
                // Every grouped video and head starts checked, so the first selection is the whole
                // scan, matching the checkboxes selected in initView.
                headInfo.setChecked(true);
                shortVideoInfo.setChecked(true);
                headInfo.getChildNode().add(shortVideoInfo);
                // Overwritten for each child, so the head ends up with the path of its last video.
                headInfo.setSelectImgUrl(shortVideoInfo.getFile().getAbsolutePath());
                headInfo.setSize(headInfo.getSize() + shortVideoInfo.getSize());
                headInfo.setSelectSize(headInfo.getSelectSize() + shortVideoInfo.getSize());
                headInfo.setSubTitle(shortVideoInfo.getFromSource());
                shortVideoInfo.setHeadInfo(headInfo);
                headInfoMap.put(shortVideoInfo.getFromSource(), headInfo);
            }
        }
        // Heads are appended in HashMap key order, which has no defined order; the contains check
        // stops a head already in list from being added a second time.
        if (headInfoMap.size() > 0) {
            for (String key : headInfoMap.keySet()) {
                if (headInfoMap.get(key) == null || headInfoMap.get(key).getChildNode() == null || headInfoMap.get(key).getChildNode().size() <= 0) {
                    continue;
                }
                if (!list.contains(headInfoMap.get(key))) {
                    Logger.exi(Logger.acan, "CleanShortVideoNewsFragment buildFinalList list info "
                            + headInfoMap.get(key).toString());
                    list.add(headInfoMap.get(key));
                }
            }
        }
        // The full list, including videos with an empty source, goes to the cache so a later visit
        // can rebuild the heads without rescanning.
        CleanDataCache.getInstance().setVideoList(videoList);
        headInfoMap.clear();
        Logger.exi(Logger.acan, "CleanShortVideoNewsFragment buildFinalList list size " + list.size());
    }

    /**
     * Adds or subtracts the head's whole size, whatever its children's checks are, then refreshes
     * the "all" label and the button. Example: with 30 MB selected, unchecking a 10 MB head leaves
     * 20 MB; reaching 0 disables the button and resets its text.
     */
    public void onHeadInfoChecked(boolean isChecked, CleanVideoHeadInfo headInfo) {
        if (isChecked) {
            selectedGarbageSize = selectedGarbageSize + headInfo.getSize();
            selectedItems.add(headInfo);
        } else {
            selectedGarbageSize = selectedGarbageSize - headInfo.getSize();
            selectedItems.remove(headInfo);
        }
        // setSelectedSizeText also checks or unchecks the "all" box, depending on whether the new
        // size is nonzero.
        setSelectedSizeText(allSizeText, selectedGarbageSize, "");
        cleanButtonText.setText("一键清理" + AppUtils.formetFileSize(selectedGarbageSize, false));
        updateCleanButton();
    }

    /**
     * otherSize is the combined size of otherHeadInfos, and every one of those heads is added to
     * or removed from the selection at once.
     */
    public void onOtherChecked(boolean isChecked, CleanVideoHeadInfo headInfo, long otherSize) {
        // Apart from the size passed in and the list of heads used, the label and button update
        // exactly as in onHeadInfoChecked.
        if (isChecked) {
            selectedGarbageSize = selectedGarbageSize + otherSize;
            selectedItems.addAll(otherHeadInfos);
        } else {
            selectedGarbageSize = selectedGarbageSize - otherSize;
            selectedItems.removeAll(otherHeadInfos);
        }
        setSelectedSizeText(allSizeText, selectedGarbageSize, "");
        cleanButtonText.setText("一键清理" + AppUtils.formetFileSize(selectedGarbageSize, false));
        updateCleanButton();
    }

    private void cancelScanningAnim() {
        Logger.exi(Logger.acan, "CleanShortVideoNewsFragment-cancelScanningAnim");
        // Resetting to -1 returns the state to "not scanned"; onDestroyView calls this when the
        // view goes away.
        scanState = -1;
    }

    /**
     * Only a positive selection enables the button with shimmer and dark text; zero or a negative
     * value disables it, greys it, and drops the size suffix.
     */
    private void updateCleanButton() {
        if (selectedGarbageSize > 0) {
            setShimmerRunning(true);
            fastCleanButton.setEnabled(true);
            cleanButtonText.setTextColor(getContext().getResources().getColor(R.color.public_color_222222));
        } else {
            setShimmerRunning(false);
            fastCleanButton.setEnabled(false);
            cleanButtonText.setTextColor(getContext().getResources().getColor(R.color.public_color_999999));
            cleanButtonText.setText("一键清理");
        }
    }

    /**
     * Picks the next screen by totalScanSize. Nothing found goes to the no-garbage screen with
     * CLEAR_TOP and the cleaned paths; otherwise the cleaning screen receives cleanedSize. Both
     * paths then finish the host activity, so getActivity() must be non-null here.
     */
    private void startCleanResultActivity() {
        Intent intent;
        Logger.exi(Logger.acan, "CleanShortVideoNewsFragment-dealNoGarbageFinishLogic");
        // Paths are joined with a newline between them and none at the end; for example, two
        // cleaned files give their two paths on two lines.
        StringBuilder stringBuilder = new StringBuilder();
        if (cleanedVideos.size() > 0) {
            for (int i = 0; i < cleanedVideos.size(); i++) {
                stringBuilder.append(cleanedVideos.get(i).getFile());
                if (i != cleanedVideos.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
        }
        if (totalScanSize <= 0) {
            intent = new Intent(getActivity(), CleanNoGarbageAnimActivity.class);
            intent.putExtra("clean_comefrom", "clean_comefrom_short_video");
            intent.putExtra("clean_content", "clean_content_short_video");
            intent.putExtra("garbageSize", totalScanSize);
            intent.putExtra("clean_wx_to_cleandone_data", stringBuilder.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(getActivity(), CleaningGarbageActivity.class);
            intent.putExtra("clean_comefrom", "clean_comefrom_short_video");
            intent.putExtra("clean_content", "clean_content_short_video");
            intent.putExtra("garbageSize", Long.valueOf(cleanedSize));
        }
        CleanFlowManager.getInstance().setFlowStep(2);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Collects every checked child reachable from selectedItems into cleanedVideos, then deletes
     * those files and sums cleanedSize. A checked head gives up its checked children and leaves
     * selectedItems. An unchecked head loses its checked children, and its size and selectSize
     * shrink. A checked loose video is collected and leaves selectedItems.
     */
    private void removeSelectedVideos() {
        cleanedVideos.clear();
        for (int i = 0; i < selectedItems.size(); i++) {
            BaseNode item = selectedItems.get(i);
            if (item instanceof CleanVideoHeadInfo) {
                CleanVideoHeadInfo headInfo = (CleanVideoHeadInfo) item;
                Iterator<BaseNode> iterator = headInfo.getChildNode().iterator();
                if (!headInfo.isChecked()) {
                    while (iterator.hasNext()) {
                        CleanShortVideoInfo child = (CleanShortVideoInfo) iterator.next();
                        if (child.isChecked()) {
                            cleanedVideos.add(child);
                            headInfo.setSize(headInfo.getSize() - child.getSize());
                            headInfo.setSelectSize(headInfo.getSelectSize() - child.getSize());
                            // Removing through the iterator keeps the walk over the child list
                            // valid while the list shrinks under it.
                            iterator.remove();
                        }
                    }
                } else {
                    while (iterator.hasNext()) {
                        CleanShortVideoInfo child = (CleanShortVideoInfo) iterator.next();
                        if (child.isChecked()) {
                            cleanedVideos.add(child);
                        }
                    }
                    // Removing index i shifts the next item into slot i, so i-- makes the loop
                    // look at that slot again. Example: with [H1, H2] and H1 checked, H1 is
                    // removed, i returns to 0, and the next pass reads H2 at index 0.
                    selectedItems.remove(i);
                    i--;
                }
            } else if (item instanceof CleanShortVideoInfo) {
                CleanShortVideoInfo child = (CleanShortVideoInfo) item;
                if (child.isChecked()) {
                    cleanedVideos.add(child);
                    selectedItems.remove(i);
                    i--;
                }
            }
        }
        cleanedSize = 0;
        if (cleanedVideos.size() > 0) {
            // The stored count drops once by the number collected, before any deletion is tried.
            CleanPrefs.getInstance().putInt("clean_video_total_num", CleanPrefs.getInstance().getInt("clean_video_total_num") - cleanedVideos.size());
            for (int i = 0; i < cleanedVideos.size(); i++) {
                try {
                    // The stored size falls for every collected video, even if the delete below
                    // throws, while cleanedSize grows only once the delete step returns. A missing
                    // file skips deletion but still counts, and an exception on one file is
                    // printed before the loop moves on.
                    CleanPrefs.getInstance().putLong("clean_video_total_size", CleanPrefs.getInstance().getLong("clean_video_total_size") - cleanedVideos.get(i).getSize());
                    if (cleanedVideos.get(i).getFile().exists()) {
                        FileDeleter.deleteFile(cleanedVideos.get(i).getFile());
                    }
                    cleanedSize += cleanedVideos.get(i).getSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every branch touches views or starts activities, so messages arriving after the host
     * activity has gone or begun finishing are ignored.
     */
    private void handleScanMessage(Message msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (msg.what) {
            // Both toggle branches apply the same wrap-content size; they differ only in which
            // code they post next.
            case MSG_LAYOUT_TOGGLE_B:
                if (cleanButtonText != null && handler != null && cleanBtnText != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cleanBtnText.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cleanBtnText.setLayoutParams(params);
                    handler.sendEmptyMessageDelayed(MSG_LAYOUT_TOGGLE_A, ANIM_DELAY_MS);
                }
                break;
            case MSG_LAYOUT_TOGGLE_A:
                if (cleanButtonText != null && handler != null && cleanBtnText != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cleanBtnText.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cleanBtnText.setLayoutParams(params);
                    handler.sendEmptyMessageDelayed(MSG_LAYOUT_TOGGLE_B, ANIM_DELAY_MS);
                }
                break;
            // Scan finished: reveal the right side of every row, stop the scan animation, and
            // either leave at once when nothing was found or show the totals and select every
            // head.
            case CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_KEY:
                Logger.exi(Logger.acan, "CleanShortVideoNewsFragment-doHandlerMsg", "扫描完==", totalScanSize);
                allVideoRightLayout.setVisibility(View.VISIBLE);
                allCacheIcon.setVisibility(View.GONE);
                wechatRightLayout.setVisibility(View.VISIBLE);
                douyinRightLayout.setVisibility(View.VISIBLE);
                kuaishouRightLayout.setVisibility(View.VISIBLE);
                taobaoRightLayout.setVisibility(View.VISIBLE);
                otherRightLayout.setVisibility(View.VISIBLE);
                if (scanAnimation != null) {
                    scanAnimation.stop();
                }

                if (totalScanSize <= 0) {
                    startCleanResultActivity();
                } else {
                    // The formatter's result is used only when it has exactly two parts, a number
                    // and a unit; any other length leaves the large figure unchanged.
                    String[] garbageSize = AppUtils.formetSizeThreeNumberWithUnit(totalScanSize);
                    if (garbageSize.length == 2) {
                        setGarbageSizeAndUnitText(garbageSize[0], garbageSize[1]);
                    }
                    showShortVideoInfoData();
                    // Every head starts selected, matching the all-checked state set up by
                    // buildFinalList and initView.
                    selectedItems.addAll(scannedHeadInfos);
                }
                scanState = STATE_SCANNED;
                LogBuilder.tag("wocao").debug("CleanShortVideoNewsFragment   CLEAN_SHORT_VIDEO_KEY  : " + scannedHeadInfos.size());
                // Recomputes selectedSize from the heads' selectSize values; this also runs when
                // the "nothing found" path has already started the next screen.
                calculateSelectedSize(scannedHeadInfos, false);
                long endTime = System.currentTimeMillis();
                Logger.exi(Logger.acan, "SLL-CleanShortVideoNewsFragment-doHandlerMsg-209-", "扫描时间" + (endTime - scanStartTime));
                break;
            // After deletion finishes, only selectedSize is recomputed from the remaining heads.
            case CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY:
                LogBuilder.tag("wocao").debug("CleanShortVideoNewsFragment   CLEAN_SHORT_VIDEO_DELETE_FINISH_KEY  : " + scannedHeadInfos.size());
                calculateSelectedSize(scannedHeadInfos, true);
                break;
            // Progress update posted by onVideoScanned; msg.obj is the formatted number and unit
            // pair for the running total.
            case CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_GET_VIDEO_SIZE_KEY:
                String[] garbageSize = (String[]) msg.obj;
                if (garbageSize.length == 2) {
                    setGarbageSizeAndUnitText(garbageSize[0], garbageSize[1]);
                }
                break;
            default:
                break;
        }
    }

    private void startScan() {
        // initView normally creates the handler first; this fallback keeps scanShortVideos from
        // returning early when it has not.
        if (handler == null) {
            handler = new FragmentHandler(CleanShortVideoNewsFragment.this);
        }
        if (scannedHeadInfos == null) {
            return;
        }
        // Both shared lists are emptied before the worker task starts, so scan results and
        // selection from an earlier visit are not mixed in.
        scannedHeadInfos.clear();
        selectedItems.clear();
        scanStartTime = System.currentTimeMillis();
        // scanShortVideos runs on a background task from ThreadTaskUtil, so it and onVideoScanned
        // must reach views only through handler messages.
        ThreadTaskUtil.executeNormalTask("-CleanShortVideoFragment-getAllShortVideoList-461--", () -> {
            scanShortVideos();
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent component) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_shortvideo_news, container, false);
        if (immersionBar != null) {
            ImmersionBar.setStatusBarView(getActivity(), rootView.findViewById(R.id.v_status_bar));
            immersionBar.statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
        garbageSizeText = rootView.findViewById(R.id.tv_short_video_garbage_size);
        garbageUnitText = rootView.findViewById(R.id.tv_short_video_garbage_unit);
        garbageDetailText = rootView.findViewById(R.id.tv_clean_short_video_garbage_detail);
        garbageDetailArrow = rootView.findViewById(R.id.iv_clean_short_video_garbage_detail_arrow);
        cleanBtnText = rootView.findViewById(R.id.tv_clean_btn_text);
        cleaningAnimView = rootView.findViewById(R.id.video_cleaning_anim);
        garbageDetailContainer = rootView.findViewById(R.id.rl_garbage_detail_container);
        cleaningMainLayout = rootView.findViewById(R.id.video_cleaning_main_id);
        fastCleanButton = rootView.findViewById(R.id.btn_fastclean);
        shimmerLayout = rootView.findViewById(R.id.shimmer_view_container);
        cleanButtonText = rootView.findViewById(R.id.tv_btn_text);
        bottomButtonLayout = rootView.findViewById(R.id.rl_buttom_button);
        cleanButtonText.setText("一键清理");
        fastCleanButton.setOnClickListener(this);

        allVideoLayout = rootView.findViewById(R.id.rl_clean_video_all);
        allVideoRightLayout = rootView.findViewById(R.id.rl_clean_video_all_right);
        allCacheIcon = rootView.findViewById(R.id.iv_clean_video_all_cache);
        allCheckBox = rootView.findViewById(R.id.rl_clean_video_all_cb);
        allSizeText = rootView.findViewById(R.id.rl_clean_video_all_size);
        // Each checkbox starts selected, matching the checked state buildFinalList gives every
        // scanned head.
        allCheckBox.setSelected(true);
        allCheckBox.setOnClickListener(this);
        // The cast requires the icon's drawable in the layout to be an AnimationDrawable; the
        // animation runs until the scan-finished message stops it.
        scanAnimation = (AnimationDrawable) allCacheIcon.getDrawable();
        scanAnimation.start();

        wechatLayout = rootView.findViewById(R.id.rl_clean_video_wxsph);
        wechatRightLayout = rootView.findViewById(R.id.rl_clean_video_wxsph_right);
        wechatCheckBox = rootView.findViewById(R.id.rl_clean_video_wxsph_cb);
        wechatSizeText = rootView.findViewById(R.id.rl_clean_video_wxsph_size);
        wechatCheckBox.setSelected(true);
        wechatCheckBox.setOnClickListener(this);

        douyinLayout = rootView.findViewById(R.id.rl_clean_video_dy);
        douyinRightLayout = rootView.findViewById(R.id.rl_clean_video_dy_right);
        douyinCheckBox = rootView.findViewById(R.id.rl_clean_video_dy_cb);
        douyinSizeText = rootView.findViewById(R.id.rl_clean_video_dy_size);
        douyinCheckBox.setSelected(true);
        douyinCheckBox.setOnClickListener(this);

        kuaishouLayout = rootView.findViewById(R.id.rl_clean_video_ks);
        kuaishouRightLayout = rootView.findViewById(R.id.rl_clean_video_ks_right);
        kuaishouCheckBox = rootView.findViewById(R.id.rl_clean_video_ks_cb);
        kuaishouSizeText = rootView.findViewById(R.id.rl_clean_video_ks_size);
        kuaishouCheckBox.setSelected(true);
        kuaishouCheckBox.setOnClickListener(this);

        taobaoLayout = rootView.findViewById(R.id.rl_clean_video_taobao);
        taobaoRightLayout = rootView.findViewById(R.id.rl_clean_video_taobao_right);
        taobaoCheckBox = rootView.findViewById(R.id.rl_clean_video_taobao_cb);
        taobaoSizeText = rootView.findViewById(R.id.rl_clean_video_taobao_size);
        taobaoCheckBox.setSelected(true);
        taobaoCheckBox.setOnClickListener(this);

        otherLayout = rootView.findViewById(R.id.rl_clean_video_other);
        otherRightLayout = rootView.findViewById(R.id.rl_clean_video_other_right);
        otherCheckBox = rootView.findViewById(R.id.rl_clean_video_other_cb);
        otherSizeText = rootView.findViewById(R.id.rl_clean_video_other_size);
        otherCheckBox.setSelected(true);
        otherCheckBox.setOnClickListener(this);

        if (garbageSizeText != null && garbageUnitText != null) {
            garbageSizeText.setGradientColors(AppUtils.getColor(R.color.color_3578fa), AppUtils.getColor(R.color.color_3578fa), false);
            // The figure starts as 0 B at half opacity; setGarbageSizeAndUnitText restores full
            // opacity on the first progress or result update.
            setGarbageSizeAndUnitText("0", "B");
            garbageSizeText.setAlpha(0.5f);
            garbageUnitText.setAlpha(0.5f);
        }

        congratulationText = rootView.findViewById(R.id.tv_clean_result_congratulation);
        resultMessageText = rootView.findViewById(R.id.tv_clean_result_message);
        titleText = rootView.findViewById(R.id.tv_title);
        titleText.setTextColor(AppUtils.getColor(R.color.public_black));
        backImage = rootView.findViewById(R.id.back);
        titleText.setText(R.string.clean_short_video_title);
        backImage.setImageResource(R.drawable.cleanapp_icon_back);

        // Each new FragmentHandler also points fragmentRef at this fragment.
        handler = new FragmentHandler(CleanShortVideoNewsFragment.this);

        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        if (garbageDetailText != null) {
            garbageDetailText.setOnClickListener(this);
        }
        if (garbageDetailContainer != null) {
            garbageDetailContainer.setOnClickListener(this);
        }
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starting the scan here means its messages update the views that initView looked up.
        startScan();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.tv_clean_short_video_garbage_detail && id != R.id.rl_garbage_detail_container) {
            if (id == R.id.btn_fastclean) {
                // An empty selectedItems list blocks cleaning with a toast, whatever
                // selectedGarbageSize holds.
                if (selectedItems.size() == 0) {
                    ToastUtils.showShort("请选择想要清理的文件");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "sclean_home_click_clean");
                    // Marking the cache as cleaned makes the next scanShortVideos call rescan
                    // instead of reusing the cached list.
                    CleanDataCache.getInstance().setVideoCleaned(true);
                    removeSelectedVideos();
                    // Overwrites the per-file decrements from removeSelectedVideos with the
                    // checked total minus the selection; for example, 50 MB checked and 30 MB
                    // selected stores 20 MB.
                    CleanPrefs.getInstance().putLong("clean_video_total_size", checkedVideoSize - selectedGarbageSize);
                    scanState = STATE_CLEANING;
                    startCleanResultActivity();
                }
            } else if (id == R.id.rl_clean_video_all_cb) {
                // Checking "all" resets the selection to checkedVideoSize and adds every scanned
                // head; unchecking it sets the size to zero and empties selectedItems. Both paths
                // then refresh the label and the button.
                allCheckBox.setSelected(!allCheckBox.isSelected());
                if (allCheckBox.isSelected()) {
                    wechatCheckBox.setSelected(true);
                    douyinCheckBox.setSelected(true);
                    kuaishouCheckBox.setSelected(true);
                    taobaoCheckBox.setSelected(true);
                    otherCheckBox.setSelected(true);
                    selectedItems.addAll(scannedHeadInfos);
                    selectedGarbageSize = checkedVideoSize;
                    setSelectedSizeText(allSizeText, selectedGarbageSize, "");
                    cleanButtonText.setText("一键清理" + AppUtils.formetFileSize(selectedGarbageSize, false));
                } else {
                    wechatCheckBox.setSelected(false);
                    douyinCheckBox.setSelected(false);
                    kuaishouCheckBox.setSelected(false);
                    taobaoCheckBox.setSelected(false);
                    otherCheckBox.setSelected(false);
                    selectedGarbageSize = 0;
                    selectedItems.clear();
                    setSelectedSizeText(allSizeText, selectedGarbageSize, "");
                    cleanButtonText.setText("一键清理" + AppUtils.formetFileSize(selectedGarbageSize, false));
                }
                updateCleanButton();
            } else if (id == R.id.rl_clean_video_wxsph_cb) {
                // Each source checkbox flips its own image, then passes the new state and that
                // row's head to onHeadInfoChecked.
                wechatCheckBox.setSelected(!wechatCheckBox.isSelected());
                onHeadInfoChecked(wechatCheckBox.isSelected(), wechatHeadInfo);
            } else if (id == R.id.rl_clean_video_dy_cb) {
                douyinCheckBox.setSelected(!douyinCheckBox.isSelected());
                onHeadInfoChecked(douyinCheckBox.isSelected(), douyinHeadInfo);
            } else if (id == R.id.rl_clean_video_ks_cb) {
                kuaishouCheckBox.setSelected(!kuaishouCheckBox.isSelected());
                onHeadInfoChecked(kuaishouCheckBox.isSelected(), kuaishouHeadInfo);
            } else if (id == R.id.rl_clean_video_taobao_cb) {
                taobaoCheckBox.setSelected(!taobaoCheckBox.isSelected());
                onHeadInfoChecked(taobaoCheckBox.isSelected(), taobaoHeadInfo);
            } else if (id == R.id.rl_clean_video_other_cb) {
                otherCheckBox.setSelected(!otherCheckBox.isSelected());
                // The "other" row passes the combined otherGarbageSize, so all heads in
                // otherHeadInfos change together.
                onOtherChecked(otherCheckBox.isSelected(), otherHeadInfo, otherGarbageSize);
            }
        } else if (scanState != STATE_SCANNED) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the button shimmer that updateCleanButton may have left running.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        cancelScanningAnim();
        if (handler != null) {
            // Removing every pending message ends the toggle loop and drops scan updates still
            // queued for views that are about to go away.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Posts the refresh event on every pause, not only after a clean.
        EventBusManager.getInstance().post("refreshGarbageData", "clean_cleaninggarbage_refresh");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Sets the status bar style each time the fragment resumes, replacing the transparent
        // style initView applies when immersionBar is set.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_fffbde)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    /**
     * A size of zero hides the checkbox with INVISIBLE, which keeps its space, and shows the grey
     * placeholder text; any other size shows the checkbox and the formatted size in dark text.
     */
    private void setGarbageItemSize(TextView textView, ImageView imageView, long size) {
        if (size != 0) {
            imageView.setVisibility(View.VISIBLE);
            setFormattedSizeText(textView, size);
            textView.setTextColor(getContext().getResources().getColor(R.color.public_color_222222));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setText("未发现");
            textView.setTextColor(getContext().getResources().getColor(R.color.public_color_CCCCCC));
        }
    }

    /**
     * Works like setGarbageItemSize but reads the size from a head, treating a null head the same
     * as a size of zero.
     */
    private void setHeadInfoSize(TextView textView, ImageView imageView, CleanVideoHeadInfo headInfo) {
        if (headInfo != null && headInfo.getSize() != 0) {
            imageView.setVisibility(View.VISIBLE);
            setFormattedSizeText(textView, headInfo.getSize());
            textView.setTextColor(getContext().getResources().getColor(R.color.public_color_222222));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setText("未发现");
            textView.setTextColor(getContext().getResources().getColor(R.color.public_color_CCCCCC));
        }
    }

    // Uses the cached scan result when available, otherwise scans the device again
    private void scanShortVideos() {
        if (handler == null) {
            return;
        }
        // Runs on the worker task; if the fragment was detached before the task started, nothing
        // is scanned.
        if (!isAdded()) {
            return;
        }
        MusicLoader musicLoader = new MusicLoader();
        // Cached results are reused only when a scan has finished and no clean has happened since;
        // totalScanSize then comes from the cache rather than from per-file callbacks.
        if (CleanDataCache.getInstance().isScanFinished() && !CleanDataCache.getInstance().isVideoCleaned()) {
            List<CleanShortVideoInfo> videoList = CleanDataCache.getInstance().getVideoList();
            totalScanSize = CleanDataCache.getInstance().getTotalSize();
            scannedFileCount = videoList.size();
            buildFinalList(videoList, scannedHeadInfos);
            handler.sendEmptyMessage(CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_KEY);
        } else {
            handler.sendEmptyMessage(CleanMainShortVideoNewsFragment.MSG_START_CLEAN_ANI);
            // The flags are reset before scanning, so until setScanFinished(true) runs, a later
            // visit does not treat a partial scan as cached.
            CleanDataCache.getInstance().setScanFinished(false);
            CleanDataCache.getInstance().setVideoCleaned(false);
            musicLoader.setScanning(true);
            // scanVideos calls this listener for each video it finds, so onVideoScanned adds up
            // totalScanSize before the full list is returned.
            musicLoader.setOnVideoFoundListener(TAG, videoInfo -> onVideoScanned(videoInfo));
            List<CleanShortVideoInfo> videoList = musicLoader.scanVideos();
            Message msg = Message.obtain();
            // A null list still posts scan-finished so the screen leaves its scanning state; if no
            // callback added any size, totalScanSize is 0 and the handler moves on to the
            // no-garbage screen.
            if (videoList == null) {
                SafeThrowException.send("扫描出来的垃圾为空，无法展示扫描结果!");
                msg.what = CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_KEY;
                handler.sendMessage(msg);
                musicLoader.setScanning(false);
                CleanDataCache.getInstance().setScanFinished(true);
                return;
            }
            scannedFileCount = videoList.size();
            // totalScanSize here is the sum built by the per-file callbacks; it is stored with the
            // file count as the saved totals that removeSelectedVideos later reduces.
            CleanPrefs.getInstance().putLong("clean_video_total_size", totalScanSize);
            CleanPrefs.getInstance().putInt("clean_video_total_num", scannedFileCount);
            buildFinalList(videoList, scannedHeadInfos);
            msg.what = CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_KEY;
            handler.sendMessage(msg);
            musicLoader.setScanning(false);
            CleanDataCache.getInstance().setScanFinished(true);
        }
    }

    /**
     * Called on the scanning thread for each found file. Example: files of 3 MB and 5 MB leave
     * totalScanSize at 8 MB, and each call posts the formatted pair for the total reached so far.
     */
    private void onVideoScanned(CleanVideoforEvenBusInfo videoInfo) {
        totalScanSize += videoInfo.getVideoSize();
        Logger.exi(Logger.acan, "CleanShortVideoNewsFragment getAllShortVideoList  ", videoInfo.getFilePath(), " size ", videoInfo.getVideoSize());
        String[] garbageSize = AppUtils.formetSizeThreeNumberWithUnit(totalScanSize);
        Message msg = handler.obtainMessage();
        msg.what = CleanMainShortVideoNewsFragment.CLEAN_SHORT_VIDEO_GET_VIDEO_SIZE_KEY;
        msg.obj = garbageSize;
        handler.sendMessage(msg);
    }

    /**
     * Also restores full opacity, undoing the half-transparent start state set in initView.
     */
    private void setGarbageSizeAndUnitText(String sizeValue, String unitValue) {
        Logger.exi(Logger.acan, "CleanShortVideoNewsFragment-setGarbageSizeAndUnitText", "garbageSize", sizeValue, "garbageUnit", unitValue);
        if (garbageSizeText != null && garbageUnitText != null) {
            garbageSizeText.setAlpha(1.0f);
            garbageUnitText.setAlpha(1.0f);
            garbageSizeText.setText(sizeValue);
            garbageUnitText.setText(unitValue);
        }
    }

    /**
     * A formatter result that is not a two-part number and unit leaves the label empty.
     */
    private void setFormattedSizeText(TextView textView, long size) {
        String[] garbageSize = AppUtils.formetSizeThreeNumberWithUnit(size);
        textView.setText(garbageSize.length == 2 ? garbageSize[0] + garbageSize[1] : "");
    }

    /**
     * A nonzero size is shown with the selected prefix and checks "all"; zero shows
     * checkedVideoSize with no prefix and unchecks "all". Example: after every source is unchecked
     * with 50 MB checked, the row reads 50 MB plain and "all" is unchecked.
     */
    private void setSelectedSizeText(TextView textView, long size, String unit) {
        String prefix = "";
        long displaySize;
        if (size != 0) {
            displaySize = size;
            allCheckBox.setSelected(true);
            prefix = "已选";
        } else {
            displaySize = checkedVideoSize;
            allCheckBox.setSelected(false);
        }
        String[] garbageSize = AppUtils.formetSizeThreeNumberWithUnit(displaySize);
        textView.setText(prefix + (garbageSize.length == 2 ? garbageSize[0] + garbageSize[1] : ""));
    }

    private void setShimmerRunning(boolean startFlag) {
        if (startFlag) {
            // Called from updateCleanButton, so the shimmer runs exactly while the clean button is
            // enabled.
            shimmerLayout.startShimmerAnimation();
        } else {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    /**
     * An empty list reports a null result through CleanResultUtils and leaves selectedSize at 0;
     * otherwise it sums selectSize over the heads that have a child list.
     */
    private void calculateSelectedSize(List<BaseNode> list, boolean forceResult) {
        selectedSize = 0;
        if (list.size() == 0) {
            CleanResultUtils.notifyResult(null);
        } else {
            for (BaseNode item : list) {
                if (item instanceof CleanVideoHeadInfo) {
                    CleanVideoHeadInfo headInfo = (CleanVideoHeadInfo) item;
                    if (headInfo.getChildNode() != null) {
                        selectedSize += headInfo.getSelectSize();
                    }
                }
            }
        }
    }

    /**
     * Assigns each head to one of four row fields by exact subtitle match, or else to the "other"
     * group. It then adds every checked child into checkedVideoSize and makes that total the
     * selection. checkedVideoSize and otherGarbageSize are added to here and never reset, so the
     * totals hold for one call per fragment instance.
     */
    private void showShortVideoInfoData() {
        selectedVideos.clear();
        for (BaseNode item : scannedHeadInfos) {
            if (item instanceof CleanVideoHeadInfo) {
                CleanVideoHeadInfo headInfo = (CleanVideoHeadInfo) item;
                if (headInfo.getSubTitle().equals("淘宝")) {
                    taobaoHeadInfo = headInfo;
                    // Size labels set in this loop are set again by setHeadInfoSize below, which
                    // also sets whether each checkbox is visible.
                    setFormattedSizeText(taobaoSizeText, headInfo.getSize());
                } else if (headInfo.getSubTitle().equals("微信视频号")) {
                    wechatHeadInfo = headInfo;
                    setFormattedSizeText(wechatSizeText, headInfo.getSize());
                } else if (headInfo.getSubTitle().equals("抖音")) {
                    douyinHeadInfo = headInfo;
                    setFormattedSizeText(douyinSizeText, headInfo.getSize());
                } else if (headInfo.getSubTitle().equals("快手")) {
                    kuaishouHeadInfo = headInfo;
                    setFormattedSizeText(kuaishouSizeText, headInfo.getSize());
                } else {
                    otherHeadInfos.add(headInfo);
                    otherGarbageSize += headInfo.getSize();
                }

                if (headInfo.getChildNode() != null) {
                    for (int i = 0; i < headInfo.getChildNode().size(); i++) {
                        CleanShortVideoInfo shortVideoInfo = (CleanShortVideoInfo) headInfo.getChildNode().get(i);
                        if (shortVideoInfo.isChecked()) {
                            selectedVideos.add(shortVideoInfo);
                            Logger.exi(Logger.ZYTAG, "CleanShortVideoNewsFragment-showShortVideoInfoData-other getFile= ", shortVideoInfo.getFile(), shortVideoInfo.getSize());
                            // A checked child counts once toward checkedVideoSize; buildFinalList
                            // checks every child, so on a first pass this equals the total size of
                            // all grouped videos.
                            checkedVideoSize += shortVideoInfo.getSize();
                        }
                    }
                }
            }
        }
        selectedGarbageSize = checkedVideoSize;
        setFormattedSizeText(otherSizeText, otherGarbageSize);
        setSelectedSizeText(allSizeText, checkedVideoSize, "");
        cleanButtonText.setText("一键清理" + AppUtils.formetFileSize(checkedVideoSize, false));

        // Rows whose source was not scanned keep their placeholder heads; a size of zero hides
        // their checkbox and shows the grey placeholder text.
        setHeadInfoSize(wechatSizeText, wechatCheckBox, wechatHeadInfo);
        setHeadInfoSize(douyinSizeText, douyinCheckBox, douyinHeadInfo);
        setHeadInfoSize(kuaishouSizeText, kuaishouCheckBox, kuaishouHeadInfo);
        setHeadInfoSize(taobaoSizeText, taobaoCheckBox, taobaoHeadInfo);
        setGarbageItemSize(otherSizeText, otherCheckBox, otherGarbageSize);

        // Enables or disables the clean button from the selection that was just set.
        updateCleanButton();
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }
}
