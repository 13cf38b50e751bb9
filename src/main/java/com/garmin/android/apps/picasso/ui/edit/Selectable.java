package com.garmin.android.apps.picasso.ui.edit;

import android.graphics.Rect;

/**
 *  Selectable can be selected in edit mode.
 */
public interface Selectable
{
    /**
     * In view coordinates; ClockView hit-tests taps against it with touch points truncated to int.
     */
    Rect selectionBounds();

    void setSelected(boolean isSelect);

    boolean isSelected();

    boolean isSelectable();

    void setSelectable(boolean aSelectable);
}
