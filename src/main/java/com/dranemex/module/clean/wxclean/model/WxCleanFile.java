/*
 * Wraps a java.io.File and passes each query straight through to it, so every value reflects the
 * disk at call time.
 */
package com.dranemex.module.clean.wxclean.model;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/** A WeChat file found on the file system; the lists load it through its DocumentFile's Uri. */
public class WxCleanFile {
    private final File file;

    public WxCleanFile(File file) {
        this.file = file;
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public String getName() {
        return file.getName();
    }

    /**
     * Returns 0 when the file does not exist, as File.lastModified does.
     */
    public long lastModified() {
        return file.lastModified();
    }

    /**
     * Builds a new file-backed DocumentFile on every call.
     */
    public DocumentFile getDocumentFile() {
        return DocumentFile.fromFile(file);
    }
}
