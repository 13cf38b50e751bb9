// Stand-in for the phone's photo store (the system MediaStore provider, authority "media") as the app queries it:
// content://media/external/images/media with no selection, a projection of image columns and "<column> ASC|DESC".
// It indexes the image files under a folder (on a phone: the shared storage): each file BitmapFactory can read is a row,
// its folder the bucket, its pixel size read by bounds decoding and its date taken the file's last-modified time.
// Register it with ContentProviderController.of(new MediaStoreStandIn(folder)).create("media").
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

    private static final String[] COLUMNS = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.SIZE};

    private final File mFolder;

    public MediaStoreStandIn(File folder) {
        mFolder = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) || selection != null) {
            throw new UnsupportedOperationException("not served by the stand-in: " + uri + " where " + selection);
        }
        List<Object[]> rows = new ArrayList<>();
        collect(mFolder, rows);
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            Comparator<Object[]> byColumn = Comparator.comparing(row -> (Comparable) row[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /**
     * Adds one row per readable image file, walking the folders in name order so ids stay the same between queries.
     */
    private void collect(File folder, List<Object[]> rows) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, rows);
                continue;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                continue;
            }
            if (bounds.outWidth <= 0) {
                continue;
            }
            String bucket = file.getParentFile().getAbsolutePath();
            rows.add(new Object[] {rows.size() + 1L, file.getAbsolutePath(), (long) bucket.toLowerCase().hashCode(),
                file.getParentFile().getName(), file.lastModified(), orientation(file), bounds.outWidth,
                bounds.outHeight, file.length()});
        }
    }

    /**
     * The rotation in degrees from the file's Exif orientation, 0 when it has none.
     */
    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
