package com.garmin.android.apps.picasso.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.garmin.android.apps.picasso.ui.drawable.provider.DataProviderManager;

/**
 * A sticker made of an icon and, optionally, a live value beside it: the battery level, the step
 * count, the distance or the date, as formatted by the data providers' formatter. The icon and the
 * text are placed side by side and the pair is centred on the position, which is a fraction of the
 * bounds.
 */
public class TextStickerDrawable extends BaseDrawable {

    /**
     * Text alignment: the text sits left of the icon. Any other value puts it on the right.
     */
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_RIGHT = 1;

    /**
     * Date text format 0 shows the day of month only; any other format shows the short date.
     */
    public static final int DATE_FORMAT_DAY = 0;

    /**
     * The font size is fitted so that this sample's height is the requested share of the bounds,
     * so the size does not change with the digits shown.
     */
    private static final String SIZE_SAMPLE = "0123456789";

    @EditableIntf.Type
    private final int mType;
    private final VectorDrawable mIcon;
    private final float mContentHeight;
    private final boolean mEnableText;
    private final TextDrawable mTextDrawable;
    private final float mHeightPercent;
    private final int mTextFormat;
    private final int mTextAlignment;

    private final Rect mContentRect = new Rect();
    private final Rect mIconRect = new Rect();
    private final Point mTextOrigin = new Point();
    private int mTextHeight;

    TextStickerDrawable(Builder builder) {
        mType = builder.mStickerType;
        mIcon = builder.mIcon;
        mContentHeight = builder.mContentHeight;
        mEnableText = builder.mEnableText;
        mHeightPercent = builder.mHeight;
        mTextFormat = builder.mTextFormat;
        mTextAlignment = builder.mTextAlignment;
        mPosition = new PointF(builder.mX, builder.mY);
        mDataProviders = builder.mDataProviders;

        mTextDrawable = new TextDrawable(builder.mContext, 100, builder.mTextColor, builder.mStrokeWidth,
                builder.mStrokeColor, builder.mTypeface);
        mTextDrawable.setScaleX(builder.mScaleX);
    }

    @Override
    public void draw(Canvas canvas) {
        if (updateText()) {
            updateContentRect();
        }

        if (mIcon != null) {
            mIcon.draw(canvas);
        }

        if (mEnableText) {
            canvas.save();
            canvas.translate(mTextOrigin.x, mTextOrigin.y);
            mTextDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        calculateFontSize();
        updateText();
        updateContentRect();
    }

    @Override
    protected boolean isPointInRect(float x, float y) {
        return mSelectionRect.contains((int) x, (int) y);
    }

    @Override
    public void move(float dx, float dy) {
        Rect rect = getBounds();
        // The pixel delta becomes a fraction of the bounds: dx 40 on a width of 400 adds 0.1.
        mPosition.offset(dx / rect.width(), dy / rect.height());
        updateContentRect();
    }

    @Override
    public float getX() {
        return mPosition.x;
    }

    @Override
    public float getY() {
        return mPosition.y;
    }

    @EditableIntf.Type
    @Override
    public int getType() {
        return mType;
    }

    /**
     * Scales the text so the sample's height is mHeightPercent of the bounds height, measuring once
     * and scaling in proportion.
     */
    private void calculateFontSize() {
        if (!mEnableText) {
            return;
        }
        final int maxHeight = (int) (mHeightPercent * getBounds().height());
        final TextPaint paint = mTextDrawable.getTextPaint();
        final Rect sampleBounds = new Rect();
        paint.getTextBounds(SIZE_SAMPLE, 0, SIZE_SAMPLE.length(), sampleBounds);
        if (maxHeight > 0 && sampleBounds.height() > 0) {
            mTextDrawable.setRawTextSize(paint.getTextSize() * maxHeight / sampleBounds.height());
            paint.getTextBounds(SIZE_SAMPLE, 0, SIZE_SAMPLE.length(), sampleBounds);
        }
        mTextHeight = sampleBounds.height();
    }

    /**
     * Returns true when the text changed. The formatter caches its strings, so an unchanged value
     * costs no formatting.
     */
    private boolean updateText() {
        if (!mEnableText) {
            return false;
        }
        // The formatter returns null for a value it has not formatted yet (such as 0 at start),
        // which shows as empty text.
        final String value = provideText();
        final String text = value == null ? "" : value;
        if (!text.contentEquals(mTextDrawable.getText())) {
            mTextDrawable.setText(text);
            return true;
        }
        return false;
    }

    private String provideText() {
        final DataProviderManager.Formatter formatter = mDataProviders.formatter();
        switch (mType) {
            case EditableIntf.BATTERY:
                return formatter.formattedBattery();
            case EditableIntf.STEP:
                return formatter.formattedStep();
            case EditableIntf.DISTANCE:
                return formatter.formattedDistance();
            case EditableIntf.DATE:
                return mTextFormat == DATE_FORMAT_DAY ? formatter.formattedDay() : formatter.formattedDate();
            default:
                return "";
        }
    }

    /**
     * Lays the icon and the text side by side, both centred vertically, and centres the pair on
     * the position.
     */
    private void updateContentRect() {
        final Rect bounds = getBounds();

        int iconWidth = 0;
        int iconHeight = 0;
        if (mIcon != null) {
            iconHeight = (int) (mContentHeight * bounds.height());
            final int intrinsicWidth = mIcon.getIntrinsicWidth();
            final int intrinsicHeight = mIcon.getIntrinsicHeight();
            // The icon keeps its aspect ratio; one without an intrinsic size is drawn square.
            iconWidth = intrinsicWidth > 0 && intrinsicHeight > 0
                    ? iconHeight * intrinsicWidth / intrinsicHeight : iconHeight;
        }

        final Rect textBounds = mTextDrawable.getTextBounds();
        final int textWidth = mEnableText ? textBounds.width() : 0;
        final int textHeight = mEnableText ? Math.max(mTextHeight, textBounds.height()) : 0;
        // A quarter of the text height separates icon and text when both are shown.
        final int gap = iconWidth > 0 && textWidth > 0 ? textHeight / 4 : 0;

        final int contentWidth = iconWidth + gap + textWidth;
        final int contentHeight = Math.max(iconHeight, textHeight);
        final int centerX = (int) (bounds.width() * mPosition.x);
        final int centerY = (int) (bounds.height() * mPosition.y);
        mContentRect.set(centerX - contentWidth / 2, centerY - contentHeight / 2,
                centerX - contentWidth / 2 + contentWidth, centerY - contentHeight / 2 + contentHeight);

        final int iconLeft;
        final int textLeft;
        if (mTextAlignment == TEXT_ALIGN_LEFT) {
            textLeft = mContentRect.left;
            iconLeft = textLeft + textWidth + gap;
        } else {
            iconLeft = mContentRect.left;
            textLeft = iconLeft + iconWidth + gap;
        }

        mIconRect.set(iconLeft, centerY - iconHeight / 2, iconLeft + iconWidth, centerY - iconHeight / 2 + iconHeight);
        if (mIcon != null) {
            mIcon.setBounds(mIconRect);
        }

        // TextDrawable draws from its baseline origin; the tight text bounds are relative to it.
        mTextOrigin.set(textLeft - textBounds.left, centerY + textBounds.height() / 2 - textBounds.bottom);

        mCollisionRect.set(mContentRect);
        mRenderRect.set(mContentRect);
        // Like the date drawable, the render and selection rects reach 1/20 of the height further
        // above and below than the content.
        mRenderRect.inset(0, -contentHeight / 20);
        mSelectionRect.set(mRenderRect);
    }

    /**
     * A convenient builder class to build a TextStickerDrawable instance.
     */
    public static final class Builder {
        final Context mContext;
        private int mStickerType;
        private float mX;
        private float mY;
        private VectorDrawable mIcon;
        private float mContentHeight;
        private boolean mEnableText;
        private int mTextColor;
        private int mStrokeColor;
        private float mStrokeWidth;
        private float mScaleX;
        private Typeface mTypeface;
        private float mHeight;
        private int mTextFormat;
        private int mTextAlignment;
        private DataProviderManager mDataProviders;

        /**
         * Defaults are centred, white text with a black 3 sp outline placed right of the icon.
         * Data providers have no default and must be set when text is enabled.
         */
        public Builder(Context context) {
            mContext = context;
            mStickerType = EditableIntf.NONE;
            mX = 0.5f;
            mY = 0.5f;
            mEnableText = true;
            mTextColor = Color.WHITE;
            mStrokeColor = Color.BLACK;
            mStrokeWidth = 3;
            mScaleX = 1.0f;
            mTypeface = Typeface.DEFAULT;
            mTextAlignment = TEXT_ALIGN_RIGHT;
        }

        public Builder setStickerType(@EditableIntf.Type int stickerType) {
            mStickerType = stickerType;
            return this;
        }

        public Builder setX(float x) {
            mX = x;
            return this;
        }

        public Builder setY(float y) {
            mY = y;
            return this;
        }

        /**
         * @param icon the sticker's icon, or null for text only.
         */
        public Builder setIcon(VectorDrawable icon) {
            mIcon = icon;
            return this;
        }

        /**
         * @param contentHeight icon height as a fraction of the bounds height.
         */
        public Builder setContentHeight(float contentHeight) {
            mContentHeight = contentHeight;
            return this;
        }

        public Builder setEnableText(boolean enableText) {
            mEnableText = enableText;
            return this;
        }

        public Builder setTextColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            mStrokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder setScaleX(float scaleX) {
            mScaleX = scaleX;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            mTypeface = typeface;
            return this;
        }

        /**
         * @param heightPercent text height as a fraction of the bounds height.
         */
        public Builder setHeight(float heightPercent) {
            mHeight = heightPercent;
            return this;
        }

        public Builder setTextFormat(int textFormat) {
            mTextFormat = textFormat;
            return this;
        }

        public Builder setTextAlignment(int textAlignment) {
            mTextAlignment = textAlignment;
            return this;
        }

        public Builder setDataProviders(DataProviderManager providers) {
            mDataProviders = providers;
            return this;
        }

        public TextStickerDrawable build() {
            return new TextStickerDrawable(this);
        }
    }
}
