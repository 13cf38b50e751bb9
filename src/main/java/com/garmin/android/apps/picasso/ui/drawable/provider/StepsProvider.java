/*
 * Supplies a constant step count of 12570 through DataProviderIntf, shown as "12570" by the
 * formatter.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DataProviderIntf;

public class StepsProvider implements DataProviderIntf {
    private static final double STEP = 12570;

    @Override
    public double provideValue() {
        return STEP;
    }
}
