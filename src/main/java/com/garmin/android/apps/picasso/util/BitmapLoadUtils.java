package com.garmin.android.apps.picasso.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import com.garmin.android.apps.picasso.base.filesystem.File;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;

/**
 * Bitmap helpers that take file Uris.
 */
public class BitmapLoadUtils {

    /**
     * Decodes the file behind a file:// Uri, scaled down to fit the bounds and turned upright.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight, boolean shouldResizeWithOutOfMemory) throws FileNotFoundException {
        return BitmapUtils.decodeBitmap(context, new File(uri.getPath()), maxWidth, maxHeight, shouldResizeWithOutOfMemory);
    }

    public static Bitmap createScaledBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap as PNG, in Base64 with the given android.util.Base64 flags.
     */
    public static String encodeToBase64(Bitmap bitmap, int flags) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), flags);
    }

    public static void close(Closeable closeable) {
        BitmapUtils.close(closeable);
    }
}
