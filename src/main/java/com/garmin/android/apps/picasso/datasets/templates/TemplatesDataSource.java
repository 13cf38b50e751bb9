package com.garmin.android.apps.picasso.datasets.templates;

import com.garmin.android.apps.picasso.model.TemplateIntf;

import rx.Observable;

/**
 * Data source for templates.
 *
 */
public interface TemplatesDataSource {

    /**
     * Gets a list of templates that match a preset size and shape.
     * @param presetSizeAndShape the preset size and shape to filter the observable list.
     * @return an observable list of templates.
     */
    Observable<TemplateIntf> getTemplatesForShape(String presetSizeAndShape);
}
