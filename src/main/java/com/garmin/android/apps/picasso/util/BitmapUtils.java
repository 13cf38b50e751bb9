/*
 * Decodes images from the app's file abstraction into Bitmaps that are scaled down to fit a
 * maximum size and turned upright from their EXIF orientation, and writes Bitmaps back out
 * compressed. decodeBitmap opens a read descriptor through the content resolver, reads the bounds
 * only, picks a power-of-two sample size and decodes, optionally retrying with larger samples on
 * OutOfMemoryError. It then reads the orientation from the image header and applies a
 * rotate-and-mirror matrix through transformBitmap. IO failures in the helpers are logged or
 * swallowed rather than thrown.
 */
package com.garmin.android.apps.picasso.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    // Default quality.
    private static final int DEFAULT_COMPRESS_QUALITY = 100;

    public static Bitmap decodeBitmap(Context context, File file, int maxWidth, int maxHeight, boolean shouldResizeWithOutOfMemory) throws FileNotFoundException {
        Uri uri = PathUtils.toUri(file);
        // A null descriptor from the resolver becomes a NullPointerException.
        // FileNotFoundException propagates to the caller.
        ParcelFileDescriptor parcelFileDescriptor = loadResource(context.getContentResolver(), uri);
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        // Bounds only
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads next.
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

        // Try to decode with the calculated inSampleSize. On a memory allocation
        // error, increase inSampleSize by one and try again if allowed.

        boolean isComplete = false;
        Bitmap b = null;
        // This must be cleared before the real decode, or the loop would again return only bounds
        // and b would stay null.
        options.inJustDecodeBounds = false;

        while (!isComplete) {
            try {
                b = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                isComplete = true;
            } catch (OutOfMemoryError e) {
                Timber.w(e, "decodeBitmap: BitmapFactory.decodeFileDescriptor");
                // With resizing allowed, the loop ends only on a successful decode, raising the
                // sample size by one after each failure. Otherwise the descriptor is closed and
                // the error is rethrown.
                if (shouldResizeWithOutOfMemory) {
                    options.inSampleSize += 1;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        close(parcelFileDescriptor);
                    }
                    throw e;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            close(parcelFileDescriptor);
        }

        // decodeFileDescriptor returns null for data it cannot decode, and that null reaches the
        // caller.
        if (b == null) {
            return null;
        }

        // The orientation is read through its own input stream on the same Uri, separate from the
        // descriptor used for decoding.
        int exifOrientation = getExifOrientation(context, uri);
        int degrees = exifToDegrees(exifOrientation);
        int translation = exifToTranslation(exifOrientation);

        Matrix matrix = new Matrix();
        if (degrees != 0) {
            // Example: EXIF transpose gives 90 degrees and a horizontal scale of -1, so the image
            // is rotated 90 degrees and then mirrored along x. Rotate-90 alone gives only the
            // rotation.
            matrix.preRotate(degrees);
        }

        if (translation != 1) {
            matrix.postScale(translation, 1);
        }

        // For an upright image the matrix stays the identity, and the decoded bitmap is returned
        // as is without a copy.
        if (!matrix.isIdentity()) {
            return BitmapUtils.transformBitmap(b, matrix);
        }

        return b;
    }

    public static void saveBitmap(Bitmap bitmap, File dst, Bitmap.CompressFormat format) {
        OutputStream os = null;
        try {
            Uri uri = PathUtils.toUri(dst);
            // Opens the destination with the static context from Picasso rather than a context
            // passed in.
            os = Picasso.getContext().getContentResolver().openOutputStream(uri);
            bitmap.compress(format, DEFAULT_COMPRESS_QUALITY, os);
            // The bitmap is recycled after compressing, so callers must not use it afterwards. If
            // opening the stream fails, it is left unrecycled.
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            Timber.w(e, dst.toString());
        } finally {
            BitmapLoadUtils.close(os);
        }
    }

    private static int getExifOrientation(Context context, Uri uri) {
        InputStream is = null;
        // 0 is returned when the stream cannot be opened or the header cannot be parsed. It
        // matches none of the orientation cases below, so the image is left unrotated.
        int exif = 0;

        try {
            is = context.getContentResolver().openInputStream(uri);

            if (is == null) {
                return exif;
            }

            exif = new ImageHeaderParser(is).getOrientation();
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "failed to getExifOrientation: %s", uri.toString());
        } finally {
            close(is);
        }

        return exif;
    }

    static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {

        // If no bounds are given do not sample
        if (maxWidth == -1 || maxHeight == -1) {
            return 1;
        }

        // Doubles the sample size until both divided dimensions fit. Example: 4000x3000 into
        // 1024x1024 tries 2 (4000/2 is 2000, too wide), then 4 (1000 and 750 both fit), giving 4.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > maxHeight || width > maxWidth) {
            while (height / inSampleSize > maxHeight || width / inSampleSize > maxWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns a filtered copy transformed by the matrix and recycles the input when a new bitmap
     * was made. On OutOfMemoryError the input is returned unchanged, so callers get either the
     * transformed bitmap or the original.
     */
    public static Bitmap transformBitmap(Bitmap tmp, Matrix matrix) {
        try {
            // If the matrix is no-op
            Bitmap newImage = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), matrix, true);
            // createBitmap may return the source itself, and that must not be recycled.
            if (tmp != newImage) {
                tmp.recycle();
                tmp = newImage;
            }
        } catch (OutOfMemoryError e) {
            Timber.e(e, "transformBitmap [%d, %d]", tmp.getWidth(), tmp.getHeight());
        }
        return tmp;
    }

    static ParcelFileDescriptor loadResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // Opened read-only; the caller owns the descriptor and must close it.
        ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(uri, "r");

        if (pfd == null) {
            throw new NullPointerException("ParcelFileDescriptor was null for given Uri");
        }

        return pfd;
    }

    /**
     * Null is ignored and IOException is swallowed, so this can run in finally blocks without
     * hiding an earlier exception.
     */
    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Maps only the rotation part of an orientation. Each mirrored variant shares a base rotation,
     * and exifToTranslation supplies the mirroring.
     */
    private static int exifToDegrees(int exifOrientation) {
        int degrees;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                degrees = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                degrees = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                degrees = 270;
                break;

            default:
                degrees = 0;
                break;
        }

        return degrees;
    }

    /**
     * Returns -1 for the four mirrored orientations, used as a horizontal scale factor, and 1 for
     * everything else, including unknown values.
     */
    private static int exifToTranslation(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            case ExifInterface.ORIENTATION_TRANSPOSE:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return -1;

            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_ROTATE_270:
            default:
                return 1;
        }
    }
}
