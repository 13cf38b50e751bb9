package com.garmin.android.apps.picasso.util;

/**
 * Cubic easing curves. endValue is the change added to startValue, not the final value. Time runs
 * from 0 to duration. A duration of 0 yields Infinity or NaN instead of throwing.
 */
public final class CubicEasing {

    /**
     * Easing equation function for a cubic (t^3) easing in: accelerating from zero velocity.
     *
     * @param time {@code float} The current time
     * @param startValue  {@code float} The starting value
     * @param endValue {@code float} The total change in value
     * @param duration {@code float} The duration of the animation
     * @return {@code float} the correct value
     */
    public static float easeIn(float time, float startValue, float endValue, float duration) {
        // Normalises time to 0..1. Time 50 of 100 gives 0.5, so the result is start + change *
        // 0.125.
        time /= duration;
        return endValue * time * time * time + startValue;
    }

    /**
     * Easing equation function for a cubic (t^3) easing out: decelerating from zero velocity.
     *
     * @param time {@code float} The current time
     * @param startValue  {@code float} The starting value
     * @param endValue {@code float} The total change in value
     * @param duration {@code float} The duration of the animation
     * @return {@code float} the correct value
     */
    public static float easeOut(float time, float startValue, float endValue, float duration) {
        // Shifts progress to -1..0, so the curve starts steep and flattens. Halfway gives start +
        // change * 0.875.
        time = time / duration - 1;
        return endValue * (time * time * time + 1) + startValue;
    }

    /**
     * Easing equation function for a cubic (t^3) easing in/out: acceleration until halfway, then deceleration.
     *
     * @param time {@code float} The current time
     * @param startValue  {@code float} The starting value
     * @param endValue {@code float} The total change in value
     * @param duration {@code float} The duration of the animation
     * @return {@code float} the correct value
     */
    public static float easeInOut(float time, float startValue, float endValue, float duration) {
        // Progress now runs 0..2. The first half eases in to half the change.
        time /= duration / 2;
        if (time < 1) {
            return endValue / 2 * time * time * time + startValue;
        }
        // The second half moves to -1..0 and the +2 offset lifts it, so the curve ends at the full
        // change.
        time -= 2;
        return endValue / 2 * (time * time * time + 2) + startValue;
    }
}
