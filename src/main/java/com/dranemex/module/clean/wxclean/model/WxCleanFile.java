package com.dranemex.module.clean.wxclean.model;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/** A WeChat file found either on the plain file system or through the Storage Access Framework. */
public class WxCleanFile {
    private final File file;
    private final DocumentFile documentFile;

    public WxCleanFile(File file) {
        this.file = file;
        this.documentFile = null;
    }

    public WxCleanFile(DocumentFile documentFile) {
        this.file = null;
        this.documentFile = documentFile;
    }

    /** The file path, or the content Uri as text for a SAF file. */
    public String getAbsolutePath() {
        return documentFile != null ? documentFile.getUri().toString() : file.getAbsolutePath();
    }

    public String getName() {
        return documentFile != null ? documentFile.getName() : file.getName();
    }

    public long lastModified() {
        return documentFile != null ? documentFile.lastModified() : file.lastModified();
    }

    public DocumentFile getDocumentFile() {
        return documentFile != null ? documentFile : DocumentFile.fromFile(file);
    }
}
