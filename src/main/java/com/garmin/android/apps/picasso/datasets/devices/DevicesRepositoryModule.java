/*
 * Supplies the devices data source and the device display name converter, creating a new instance
 * on every call.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.datasets.LocaleProvider;
import com.garmin.android.apps.picasso.datasets.shapes.ShapesDataSource;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

public class DevicesRepositoryModule {
    /**
     * Callers receive the repository only as a DevicesDataSource.
     */
    DevicesDataSource provideDevicesDataSource(ShapesDataSource shapesDataSource, ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
        return new DevicesRepository(shapesDataSource, resourceLocator, resourceLoader);
    }

    DeviceDisplayNameConverter provideDisplayNameConverter(LocaleProvider localeProvider) {
        return new DeviceDisplayNameConverter(localeProvider);
    }
}
