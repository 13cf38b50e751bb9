/*
 * Contract for limiting how far a rectangle may move: the restriction area is set first, then
 * moveTest returns the offset actually allowed.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public interface MovePolicy {

    // 设置限定位置的区域、范围
    void setRestrictRect(RectF rect);

    // 移动
    PointF moveTest(Rect targetRect, float dx, float dy);

}
