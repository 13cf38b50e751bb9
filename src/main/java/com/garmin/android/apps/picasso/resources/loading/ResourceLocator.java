package com.garmin.android.apps.picasso.resources.loading;

import com.garmin.android.apps.picasso.base.filesystem.File;

import java.util.List;

public interface ResourceLocator {

    /**
     * Lists resource file paths of one type that apply to the current density, language and
     * region.
     */
    List<String> enumerateResources(String type);

    /**
     * Locate the resource file by resource name.
     *
     * @param resourceName Name of the source in direcotry/name.extname format.
     * @return A file indicate the resource.
     */
    File locateResource(String resourceName);
}
