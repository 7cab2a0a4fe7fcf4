/*
 * Process-wide singleton holding two flags and the last scanned list. volatile makes each new
 * reference or flag visible to other threads at once. The list object itself is shared as it is,
 * so getVideoList returns the cache's own list.
 */
package com.dranemex.module.clean.common.utils;

import com.dranemex.module.clean.common.entity.CleanShortVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The last short-video scan, shared by the scan screen and the detail screen. A clean in either
 * screen sets videoCleaned, so the next visit scans again instead of reusing the list.
 */
public class CleanDataCache {
    private static final CleanDataCache INSTANCE = new CleanDataCache();

    private volatile boolean scanFinished;
    private volatile boolean videoCleaned;
    private volatile List<CleanShortVideoInfo> videoList = new ArrayList<>();

    public static CleanDataCache getInstance() {
        return INSTANCE;
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    public void setScanFinished(boolean scanFinished) {
        this.scanFinished = scanFinished;
    }

    public boolean isVideoCleaned() {
        return videoCleaned;
    }

    public void setVideoCleaned(boolean videoCleaned) {
        this.videoCleaned = videoCleaned;
    }

    public List<CleanShortVideoInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CleanShortVideoInfo> videoList) {
        this.videoList = videoList;
    }

    /** Total bytes of the cached videos. */
    public long getTotalSize() {
        // An empty list gives 0. The loop reads the list reference once, so a concurrent
        // setVideoList does not mix two lists into one total.
        long total = 0;
        for (CleanShortVideoInfo info : videoList) {
            total += info.getSize();
        }
        return total;
    }
}
