/*
 * Reads resources either from the app's asset bundle or from the file system, as chosen by
 * file.inAsserts(), and turns them into bitmaps, drawables, SVG-backed vector drawables, typefaces
 * or text. Each stream-based getter opens a stream through openFile, decodes it, and then hands it
 * to closeFile. openFile returns null when the file cannot be opened; getVectorDrawable and
 * getText test for that before decoding. Every path goes through getAbsolutionFilepath, which
 * strips one leading separator from asset paths, because AssetManager expects paths relative to
 * the asset root.
 */
package com.garmin.android.apps.picasso.resources.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.caverock.androidsvg.StylableSvg;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.ui.drawable.VectorDrawable;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class DefaultResourceLoader implements ResourceLoader {

    private final Context mContext;

    public DefaultResourceLoader(Context context) {
        mContext = context;
    }

    @Override
    public Bitmap getBitmap(File file) {
        InputStream is = openFile(file);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // The stream is closed right after decoding, whether or not a bitmap was produced.
        closeFile(is);
        return bitmap;
    }

    @Override
    public Drawable getDrawable(File file) {
        InputStream is = openFile(file);
        Drawable drawable = Drawable.createFromStream(is, null);
        closeFile(is);
        return drawable;
    }

    @Override
    public VectorDrawable getVectorDrawable(File file) {
        InputStream is = openFile(file);
        if (is == null) return null;
        VectorDrawable vectorDrawable = null;
        try {
            // A parse failure leaves vectorDrawable null, which is the null result the interface
            // documents for non-vector files.
            SVG svg = SVG.getFromInputStream(is);
            vectorDrawable = new VectorDrawable(new StylableSvg(svg));
        } catch (SVGParseException e) {
            // Not a valid vector graphic.
        } finally {
            // Closing in finally releases the stream on success, on a parse failure, and on any
            // other exception thrown while building the drawable.
            closeFile(is);
        }
        return vectorDrawable;
    }

    @Override
    public Typeface getFont(File file) {
        // Fonts skip openFile, because the Typeface factories take an asset path or a file path
        // directly.
        if (file.inAsserts()) {
            return Typeface.createFromAsset(mContext.getAssets(), getAbsolutionFilepath(file));
        } else {
            return Typeface.createFromFile(getAbsolutionFilepath(file));
        }
    }

    @Override
    public String getText(File file) {
        InputStream is = openFile(file);
        // A file that cannot be opened yields an empty string rather than null.
        if (is == null) return "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder fileContent = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is re-terminated with "\n", so "a\r\nb" becomes "a\nb\n" and any
                // non-empty result ends with a newline.
                fileContent.append(line).append("\n");
            }
        } catch (IOException e) {
            // Return what has been read so far.
        } finally {
            closeFile(is);
        }

        return fileContent.toString();
    }

    private InputStream openFile(File file) {
        if (file.inAsserts()) {
            try {
                return mContext.getAssets().open(getAbsolutionFilepath(file));
            } catch (IOException e) {
                // The failure is only printed, and callers receive null instead of an exception.
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                return new FileInputStream(getAbsolutionFilepath(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private void closeFile(InputStream is) {
        if (is == null) return;

        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getAbsolutionFilepath(File file) {
        if (file.inAsserts()) {
            String path = file.toString();
            // Only one leading character is removed: "/fonts/a.ttf" becomes "fonts/a.ttf".
            if (path.startsWith("/") || path.startsWith("\\")) {
                return path.substring(1);
            } else {
                return path;
            }
        } else {
            // File-system paths are used exactly as File renders them.
            return file.toString();
        }
    }
}
