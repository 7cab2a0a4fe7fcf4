/*
 * Helpers for SAF-reached files: recognising a content Uri path, and showing such an image through
 * ImageLoaderUtils.display.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Files reached through the Storage Access Framework (e.g. Android/data on Android 11+).
 */
public class AndroidDataUtil {
    /** True for a SAF document path, i.e. a content Uri. */
    public static boolean isPathSAF_Uri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** Shows the image at full size. */
    public static void loadImageFile(Context context, Uri uri, int placeholderRes, int errorRes, ImageView imageView) {
        // Width and height 0 keep decode's sample size at 1, so the whole image is decoded at its
        // own size.
        ImageLoaderUtils.display(context, uri, imageView, 0, 0, placeholderRes, errorRes);
    }

    /** Shows the image at about width x height. */
    public static void loadImageFile(Context context, Uri uri, int placeholderRes, int errorRes, int width, int height, ImageView imageView) {
        // The image is sampled down by powers of two only while it stays at least width x height,
        // so the result may be larger than asked.
        ImageLoaderUtils.display(context, uri, imageView, width, height, placeholderRes, errorRes);
    }
}
