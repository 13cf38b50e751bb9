/*
 * Supplies a constant battery reading of 100 through DataProviderIntf, so battery formatting
 * always sees the same value.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DataProviderIntf;

public class BatteryProvider implements DataProviderIntf {
    private static final double BATTERY = 100;

    @Override
    public double provideValue() {
        return BATTERY;
    }
}
