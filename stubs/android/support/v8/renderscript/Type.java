/*
 * Stand-in for the RenderScript runtime (API of the support library's android.support.v8.renderscript);
 * see RenderScript.java in this folder for why it exists. Only the members the app calls are here.
 */
package android.support.v8.renderscript;

/**
 * The shape of a 2D allocation of 4-byte RGBA cells (RenderScript's U8_4 element, the one used for
 * ARGB_8888 bitmaps).
 */
public class Type {

    private final int mX;
    private final int mY;

    Type(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    /**
     * The number of cells, x times y.
     */
    public int getCount() {
        return mX * mY;
    }
}
