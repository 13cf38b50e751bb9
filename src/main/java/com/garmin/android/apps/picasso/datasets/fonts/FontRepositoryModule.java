/*
 * Supplies a new FontRepository per call; FontRepository is package-private, so callers outside
 * this package see only the FontDataSource interface.
 */
package com.garmin.android.apps.picasso.datasets.fonts;

import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

public class FontRepositoryModule {
    public FontDataSource provideFontDataSource(ResourceLocator resourceLocator, ResourceLoader resourceLoader) {
        return new FontRepository(resourceLocator, resourceLoader);
    }
}
