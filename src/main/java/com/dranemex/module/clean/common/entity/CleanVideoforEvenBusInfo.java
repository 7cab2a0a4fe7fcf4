/*
 * Immutable pair of an absolute path and a byte length. MusicLoader builds a new one for every
 * listener call.
 */
package com.dranemex.module.clean.common.entity;

/** What MusicLoader reports to its listener for each video it finds. */
public class CleanVideoforEvenBusInfo {
    private final String filePath;
    private final long videoSize;

    public CleanVideoforEvenBusInfo(String filePath, long videoSize) {
        this.filePath = filePath;
        this.videoSize = videoSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getVideoSize() {
        return videoSize;
    }
}
