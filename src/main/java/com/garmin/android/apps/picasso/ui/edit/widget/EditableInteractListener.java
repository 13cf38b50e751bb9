package com.garmin.android.apps.picasso.ui.edit.widget;

import com.garmin.android.apps.picasso.ui.edit.Editable;

public interface EditableInteractListener
{
    /**
     * Receives the pixel offset actually applied after area restriction, not the raw gesture
     * distance.
     */
    void onMoved(Editable aEditable, float aDx, float aDy);

    /**
     * Invoke when editable is selected
     * @param aEditable selected editable
     */
    void onSelected(Editable aEditable);

    /**
     * Invoke when editable is unselected
     * @param aEditable unselected editable
     */
    void onUnselected(Editable aEditable);
}
