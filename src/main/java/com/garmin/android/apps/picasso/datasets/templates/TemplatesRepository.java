/*
 * Loads the templates stored in the resource directory whose name equals the requested preset size
 * and shape. It lists every resource under the templates directory, sorts the names, and resolves
 * each name to a file. Only files whose immediate parent directory has exactly that name are kept.
 * Each kept file is read as text, parsed from JSON into a serialized template, and turned into a
 * model template by the converter. All of this runs at call time, and the results are returned as
 * an Observable of the finished list.
 */
package com.garmin.android.apps.picasso.datasets.templates;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.datasets.serialization.SerializedTemplate;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Default templates repository.
 *
 */
public class TemplatesRepository implements TemplatesDataSource {

    /**
     * The directory where templates are read.
     */
    private static final String TEMPLATES_DIRECTORY = "templates";

    private final ResourceLocator mResourceLocator;
    private final ResourceLoader mResourceLoader;
    private final ConverterIntf mConverter;

    /**
     * Package-private, so code outside this package gets an instance through the module's
     * provider.
     */
    TemplatesRepository(final ResourceLocator resourceLocator, final ResourceLoader resourceLoader, final ConverterIntf converter) {
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
        mConverter = converter;
    }

    @Override
    public Observable<TemplateIntf> getTemplatesForShape(String presetSizeAndShape) {

        List<String> formattedResources = mResourceLocator.enumerateResources(TEMPLATES_DIRECTORY);
        // Sorting in place fixes the emission order to name order, whatever order the locator
        // lists resources in.
        Collections.sort(formattedResources);
        List<TemplateIntf> templates = new ArrayList<>();

        for (String resourceName : formattedResources) {

            File file = mResourceLocator.locateResource(resourceName);

            // The match is exact and case-sensitive on the parent directory name alone. If nothing
            // matches, the Observable completes without emitting anything.
            if (file.parent().name().equals(presetSizeAndShape)) {
                String templateJson = mResourceLoader.getText(file);
                // A new Gson instance is built for every matching file.
                SerializedTemplate serializedTemplate = new GsonBuilder().create().fromJson(templateJson, SerializedTemplate.class);
                TemplateIntf deserializedTemplate = mConverter.getDeserializedTemplate(serializedTemplate);
                templates.add(deserializedTemplate);
            }
        }

        return Observable.from(templates);
    }
}
