package com.garmin.android.apps.picasso.ui.edit;

/**
 *  Movable can be dragged to another position.
 */
public interface Movable
{
    /**
     * Deltas are in pixels; ClockView passes the offset it actually applied.
     */
    void move(float aDx, float aDy);

    boolean isMovable();

    void setMovable(boolean aMovable);
}
