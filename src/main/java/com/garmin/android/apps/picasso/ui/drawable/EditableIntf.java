/*
 * Defines how canvas elements the user can select and drag report their state and position, and
 * names each element kind with an int constant.
 */
package com.garmin.android.apps.picasso.ui.drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface EditableIntf {
    int NONE = 0;
    int DIGITAL = 1;
    int ANALOG = 2;
    int BATTERY = 3;
    int STEP = 4;
    int DATE = 5;
    int DISTANCE = 6;
    int MARKER = 7;

    /**
     * Source retention only: the annotation marks ints that hold these constants for tooling and
     * is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

    @Type
    int getType();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isMovable();

    void setMovable(boolean movable);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    float getX();

    float getY();

    void move(float x, float y);
}
