/*
 * Searches a fixed list of app cache folders under external storage for video files. It returns
 * every video found, each tagged with the label paired with its folder. Each folder tree is walked
 * depth-first with an explicit stack instead of recursion, so deep trees cannot overflow the call
 * stack. Every match is also reported at once, on the scanning thread, to all listeners in
 * registration order. The scanning flag starts false, so setScanning(true) must be called before
 * scanVideos, or the result is an empty list. Setting the flag false from another thread ends the
 * walk.
 */
package com.dranemex.module.clean.common.utils;

import android.os.Environment;

import com.dranemex.module.clean.common.entity.CleanShortVideoInfo;
import com.dranemex.module.clean.common.entity.CleanVideoforEvenBusInfo;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scans the short-video apps' cache folders on the device's storage for video files, labelling each
 * by its source app. Synchronous: call it off the main thread. Each file found is also reported to
 * the listeners as it is found.
 */
public class MusicLoader {

    public interface OnVideoFoundListener {
        void onVideoFound(CleanVideoforEvenBusInfo videoInfo);
    }

    /** Folder under the storage root, and the source label the screens show and compare. */
    private static final String[][] SOURCES = {
            {"Android/data/com.tencent.mm/cache", "微信视频号"},
            {"Android/data/com.ss.android.ugc.aweme/cache", "抖音"},
            {"Android/data/com.smile.gifmaker/cache", "快手"},
            {"Android/data/com.taobao.taobao/cache", "淘宝"},
            {"Android/data/com.ss.android.ugc.aweme.lite/cache", "抖音极速版"},
            {"Android/data/com.kuaishou.nebula/cache", "快手极速版"},
            {"Android/data/com.ss.android.article.video/cache", "西瓜视频"},
            {"Android/data/com.tencent.weishi/cache", "微视"},
    };

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".webm", ".ts", ".m4v"};

    /**
     * Keyed by tag: registering again with the same tag replaces the earlier listener and keeps
     * its place in the call order.
     */
    private final Map<String, OnVideoFoundListener> listeners = new LinkedHashMap<>();
    private volatile boolean scanning;

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public void setOnVideoFoundListener(String tag, OnVideoFoundListener listener) {
        listeners.put(tag, listener);
    }

    /** Walks every source folder; stops early when setScanning(false) is called meanwhile. */
    public List<CleanShortVideoInfo> scanVideos() {
        List<CleanShortVideoInfo> videos = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        for (String[] source : SOURCES) {
            Deque<File> folders = new ArrayDeque<>();
            folders.push(new File(root, source[0]));
            // The flag is checked once per folder, so a stop takes effect after the current
            // folder's entries. Each remaining source checks it straight away, so none of them is
            // walked.
            while (scanning && !folders.isEmpty()) {
                File[] files = folders.pop().listFiles();
                // listFiles returns null for a missing or unreadable folder, which is then
                // skipped.
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    if (file.isDirectory()) {
                        folders.push(file);
                    } else if (isVideo(file) && file.length() > 0) {
                        videos.add(new CleanShortVideoInfo(file, file.length(), source[1]));
                        for (OnVideoFoundListener listener : listeners.values()) {
                            listener.onVideoFound(new CleanVideoforEvenBusInfo(file.getAbsolutePath(), file.length()));
                        }
                    }
                }
            }
        }
        return videos;
    }

    private static boolean isVideo(File file) {
        // Matching ignores case, so "CLIP.MP4" matches ".mp4"; only the name is checked, never the
        // content.
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
