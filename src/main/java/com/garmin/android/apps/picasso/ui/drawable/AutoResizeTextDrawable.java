/*
 * A text drawable that picks the text size whose unwrapped width comes closest to a set width.
 * setWidth stores the target and resizes at once, and setText resizes only when the text really
 * changes. resizeText measures with a copy of the paint and steps the size by 1 until the width
 * crosses the target. It remembers the closest size along the way and applies it through
 * setRawTextSize.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.garmin.android.apps.picasso.util.Size;

public class AutoResizeTextDrawable extends TextDrawable {

    /**
     * -1 means no width has been set yet, and resizeText does nothing unless the width is above 0.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    AutoResizeTextDrawable(Context aContext) {
        super(aContext);
    }

    AutoResizeTextDrawable(Context aContext, float aTextSize, int aTextColor, float aStrokeWidth, int aStrokeColor, Typeface aTypeface) {
        super(aContext, aTextSize, aTextColor, aStrokeWidth, aStrokeColor, aTypeface);
    }

    @Override
    public void setText(CharSequence aText) {
        // aText must not be null, since equals is called on it; passing the same text again skips
        // the measuring loops.
        if (!aText.equals(getText())) {
            super.setText(aText);
            resizeText(mWidth, mHeight);
        }
    }

    void setWidth(int aWidth) {
        mWidth = aWidth;
        resizeText(mWidth, mHeight);
    }

    void setHeight(int aHeight) {
        mHeight = aHeight;
    }

    private void resizeText(int aWidth, int aHeight) {
        CharSequence theText = getText();
        if (theText == null || theText.length() == 0) {
            return;
        }

        // Sizes are tried on a copy, so the paint used for drawing keeps its size until the best
        // one is picked.
        TextPaint theCopiedPaint = new TextPaint(mTextPaint);
        if (aWidth > 0) {
            float theBestSize;
            Size theTextSize = measureText(theText, theCopiedPaint);
            theBestSize = theCopiedPaint.getTextSize();


            // Example with target 100: size 20 gives width 80 (distance 20), 21 gives 96 (4) and
            // 22 gives 104 (4). The first loop stops at 22 and keeps 21, since a tie does not
            // replace the best. The second loop shrinks back to 21, finds no smaller distance and
            // stops, so the result is 21.
            int theMinDistance = Math.abs(theTextSize.getWidth() - aWidth);

            while (theTextSize.getWidth() < aWidth) {
                theCopiedPaint.setTextSize(theCopiedPaint.getTextSize() + 1);
                theTextSize = measureText(theText, theCopiedPaint);
                int theNewDistance = Math.abs(theTextSize.getWidth() - aWidth);
                if (theNewDistance < theMinDistance) {
                    theBestSize = theCopiedPaint.getTextSize();
                    theMinDistance = theNewDistance;
                }
            }

            while (theTextSize.getWidth() > aWidth) {
                theCopiedPaint.setTextSize(theCopiedPaint.getTextSize() - 1);
                theTextSize = measureText(theText, theCopiedPaint);
                int theNewDistance = Math.abs(theTextSize.getWidth() - aWidth);
                if (theNewDistance < theMinDistance) {
                    theBestSize = theCopiedPaint.getTextSize();
                    theMinDistance = theNewDistance;
                }
            }
            setRawTextSize(theBestSize);
        }
    }

    private Size measureText(CharSequence aText, TextPaint aPaint) {
        // The width is the text's own line width rounded up, so the layout only breaks at the
        // text's explicit line breaks; the height comes from that layout.
        int theWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(aText, aPaint));
        StaticLayout theStaticLayout = new StaticLayout(aText, aPaint, theWidth,
                Layout.Alignment.ALIGN_NORMAL , 1.0f, 0.0f, false);
        return new Size(theWidth, theStaticLayout.getHeight());
    }
}
