/*
 * Two static helpers. deleteFile removes one file, skips null or missing files without a word, and
 * only logs when a delete fails. loadFileIcon maps the file name's extension to a MIME type and
 * asks the package manager which activities can view the file's Uri with that type. It shows the
 * first match's icon, or the bundled default icon when there is no type or no match.
 */
package com.dranemex.module.clean.common.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.wxclean.model.WxCleanFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.io.File;
import java.util.List;
import java.util.Locale;

/** Deletes the files a clean selected, and shows a file's type icon. */
public class FileDeleter {

    public static void deleteFile(File file) {
        // A non-empty directory makes delete return false, so it ends up in this log.
        if (file != null && file.exists() && !file.delete()) {
            Logger.exi(Logger.acan, "FileDeleter-deleteFile", "could not delete", file.getAbsolutePath());
        }
    }

    /** The icon of the app that opens this file's type, or the default file icon. */
    public static void loadFileIcon(ImageView imageView, WxCleanFile file) {
        String name = file.getName() == null ? "" : file.getName();
        // With no dot, lastIndexOf returns -1 and the whole name is taken: "notes" gives extension
        // "notes", which usually has no MIME type, so the default icon is shown.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime != null) {
            PackageManager pm = imageView.getContext().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(file.getDocumentFile().getUri(), mime);
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
            if (!apps.isEmpty()) {
                // The first match in the package manager's order supplies the icon.
                imageView.setImageDrawable(apps.get(0).loadIcon(pm));
                return;
            }
        }
        imageView.setImageResource(R.drawable.clean_wxclean_default);
    }
}
