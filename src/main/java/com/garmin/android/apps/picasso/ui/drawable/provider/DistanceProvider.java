/*
 * Supplies a constant distance of 5.0 through DataProviderIntf.
 */
package com.garmin.android.apps.picasso.ui.drawable.provider;

import com.garmin.android.apps.picasso.ui.interfaces.DataProviderIntf;

public class DistanceProvider implements DataProviderIntf {
    @Override
    public double provideValue() {
        return 5.0;
    }
}
