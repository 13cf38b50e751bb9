/*
 * Stand-in for the RenderScript runtime (API of the support library's android.support.v8.renderscript);
 * see RenderScript.java in this folder for why it exists. Only the members the app calls are here.
 */
package android.support.v8.renderscript;

import android.graphics.Bitmap;

/**
 * Pixel memory shared between Java and a script. Cells are kept as 4 bytes R, G, B, A per pixel, row
 * by row, as RenderScript lays out an ARGB_8888 bitmap. Colours are taken from and given back to
 * bitmaps unpremultiplied (Bitmap.getPixels/setPixels), which is the same for opaque photos.
 */
public class Allocation {

    public static final int USAGE_SCRIPT = 0x0001;

    public enum MipmapControl {
        MIPMAP_NONE
    }

    private final Type mType;
    private final byte[] mData;

    private Allocation(Type type) {
        mType = type;
        mData = new byte[type.getCount() * 4];
    }

    /**
     * A new allocation holding a copy of the bitmap's pixels.
     */
    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, MipmapControl mips, int usage) {
        final Allocation allocation = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
        final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            final int color = pixels[i];
            allocation.mData[i * 4] = (byte) (color >> 16);
            allocation.mData[i * 4 + 1] = (byte) (color >> 8);
            allocation.mData[i * 4 + 2] = (byte) color;
            allocation.mData[i * 4 + 3] = (byte) (color >>> 24);
        }
        return allocation;
    }

    /**
     * A new, zeroed allocation of the given type.
     */
    public static Allocation createTyped(RenderScript rs, Type type, MipmapControl mips, int usage) {
        return new Allocation(type);
    }

    public Type getType() {
        return mType;
    }

    /**
     * Writes the cells into a bitmap of the allocation's size.
     */
    public void copyTo(Bitmap bitmap) {
        final int[] pixels = new int[mType.getCount()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (mData[i * 4 + 3] & 0xff) << 24
                    | (mData[i * 4] & 0xff) << 16
                    | (mData[i * 4 + 1] & 0xff) << 8
                    | (mData[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, mType.getX(), 0, 0, mType.getX(), mType.getY());
    }

    /**
     * Copies the cells, 4 bytes each, into d.
     */
    public void copyTo(byte[] d) {
        System.arraycopy(mData, 0, d, 0, mData.length);
    }

    /**
     * Replaces the cells with d, 4 bytes each.
     */
    public void copyFrom(byte[] d) {
        System.arraycopy(d, 0, mData, 0, mData.length);
    }

    /**
     * Frees the allocation. The cells are a Java array here, which the garbage collector reclaims.
     */
    public void destroy() {
    }
}
