/*
 * Feeds images to ImageViews along two paths. preloadUrlImg downloads a web image on OkHttp's
 * threads and keeps the decoded bitmap in a small memory cache keyed by the URL string;
 * displayOverrideWH shows that bitmap when the same string comes back. Everything else goes
 * through decode, which reads a file or content Uri through the ContentResolver twice, first for
 * its size and then for a sampled bitmap, on the caller's thread.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into ImageViews, sampled down to the requested size. Web images fetched by
 * preloadUrlImg are kept in memory and shown from there.
 */
public class ImageLoaderUtils {
    private static final String TAG = "ImageLoaderUtils";
    /**
     * Without a sizeOf override the LruCache counts entries, so it holds up to 20 bitmaps whatever
     * their size and drops the least recently used one.
     */
    private static final LruCache<String, Bitmap> URL_CACHE = new LruCache<>(20);
    private static OkHttpClient client;

    /** Fetches a web image in the background so that showing it later needs no download; a URL that can't be parsed is skipped. */
    public static void preloadUrlImg(Context context, String url) {
        // HttpUrl.parse returns null for anything that isn't an http or https URL, which ends the
        // call here.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            LogUtils.e(TAG, "cannot preload " + url);
            return;
        }
        // One client is made on first use and reused for every later preload.
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "preload failed " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response and its body whether decoding succeeds or
                // not.
                try (Response r = response) {
                    // A non-2xx reply, or a body BitmapFactory cannot decode, leaves the cache
                    // untouched.
                    Bitmap bitmap = r.isSuccessful() ? BitmapFactory.decodeStream(r.body().byteStream()) : null;
                    if (bitmap != null) {
                        // The key is the original url string, not the parsed HttpUrl, so
                        // displayOverrideWH finds it only when given the identical string.
                        URL_CACHE.put(url, bitmap);
                    }
                }
            }
        });
    }

    /** Shows a file at about width x height with corners rounded by radiusDp. */
    public static void displayFileOverrideWH(ImageView imageView, File file, Context context, int width, int height, int radiusDp) {
        Bitmap bitmap = decode(context, Uri.fromFile(file), width, height);
        if (bitmap != null) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            // radiusDp is turned into pixels by DisplayUtil; a file that cannot be decoded leaves
            // the view's current image as it was.
            drawable.setCornerRadius(DisplayUtil.dip2px(context, radiusDp));
            imageView.setImageDrawable(drawable);
        }
    }

    /** Shows a file or content URL (or a preloaded web image), the placeholder while loading, the error image when it fails. */
    public static void displayOverrideWH(Context context, String url, ImageView imageView, int width, int height, int placeholderRes, int errorRes) {
        // A cache hit ignores width, height and both resources, and shows the preloaded bitmap at
        // its full decoded size.
        Bitmap cached = URL_CACHE.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // On a miss the string becomes a Uri read through the ContentResolver, so an http URL that
        // was not preloaded fails to open and ends in the error image.
        display(context, Uri.parse(url), imageView, width, height, placeholderRes, errorRes);
    }

    static void display(Context context, Uri uri, ImageView imageView, int width, int height, int placeholderRes, int errorRes) {
        // The placeholder is set before decoding, and either the bitmap or errorRes replaces it
        // once decode returns.
        imageView.setImageResource(placeholderRes);
        Bitmap bitmap = decode(context, uri, width, height);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(errorRes);
        }
    }

    /** Decodes the image sampled down by powers of two while it stays at least width x height; null when it cannot be read. */
    private static Bitmap decode(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // The first pass only fills outWidth and outHeight; a stream that isn't an image
            // leaves them at -1, so the loop below doesn't run and the second pass returns null.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Example: a 4000x3000 image asked for at 1000x700 doubles the sample to 2
            // (2000x1500), then 4 (1000x750), and stops because 500 is below 1000. Width or height
            // 0 keeps sample 1.
            while (width > 0 && height > 0 && options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A fresh stream is opened because the first pass consumed the previous one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            LogUtils.e(TAG, "cannot read " + uri + ": " + e);
            return null;
        }
    }
}
