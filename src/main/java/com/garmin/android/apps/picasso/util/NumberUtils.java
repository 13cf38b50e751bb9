/*
 * Wraps Integer and Long parsing in Guava Optionals, so unparsable text yields absent instead of
 * an exception; the one-argument overloads delegate with radix 10.
 */
package com.garmin.android.apps.picasso.util;

import com.google.common.base.Optional;

public class NumberUtils {

    public static Optional<Integer> parseInt(String integer) {
        return parseInt(integer, 10);
    }

    public static Optional<Integer> parseInt(String integer, int radix) {
        try {
            return Optional.of(Integer.parseInt(integer, radix));
        } catch (NumberFormatException e) {
            // Null, empty or overflowing input such as "2147483648" throws NumberFormatException
            // and lands here.
            return Optional.absent();
        }
    }

    public static Optional<Long> parseLong(String longValue) {
        return parseLong(longValue, 10);
    }

    public static Optional<Long> parseLong(String longValue, int radix) {
        try {
            return Optional.of(Long.parseLong(longValue, radix));
        } catch (NumberFormatException e) {
            return Optional.absent();
        }
    }

}
