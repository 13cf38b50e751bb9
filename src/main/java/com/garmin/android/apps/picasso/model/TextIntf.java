package com.garmin.android.apps.picasso.model;

/**
 * Text object is used to define a text string with different appearances
 */
public interface TextIntf
{
    void setX(float x);
    void setY(float y);
    float getX();
    float getY();
    void setFont(FontIntf font);
    FontIntf getFont();
    void setHeight(float height);
    float getHeight();
    void setTextColor(int color);
    int getTextColor();
    void setStrokeColor(int color);
    int getStrokeColor();
    void setStrokeWidth(float width);
    float getStrokeWidth();
    /**
     * Declaring clone here makes it public on implementers; Sticker narrows the return type.
     */
    TextIntf clone();
}
