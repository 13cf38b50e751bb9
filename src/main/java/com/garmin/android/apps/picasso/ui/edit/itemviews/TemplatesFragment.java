/*
 * Lists templates as a single row of large items, and choosing one calls changeTemplate on the
 * presenter. A thumbnail is found by resolving the template's thumbnail string with
 * ResourceLocator and reading that resource as a Bitmap with ResourceLoader. Injection and
 * presenter registration happen in onActivityCreated, and onDestroyView passes null to the same
 * registration method.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditComponent;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;
import com.garmin.android.apps.picasso.ui.edit.itemview.ItemsFragment;

public class TemplatesFragment extends ItemsFragment<TemplateIntf> {

    ProjectEditContract.Presenter mPresenter;
    ResourceLocator mResourceLocator;
    ResourceLoader mResourceLoader;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the presenter call below and before any thumbnail request, since all
        // three fields are empty until then.
        getComponent(ProjectEditComponent.class).inject(this);
        mPresenter.attachTemplatesView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.attachTemplatesView(null);
    }

    @Override
    protected Bitmap onThumbnailRequested(final TemplateIntf item) {
        final String thumbnailUrn = item.getThumbnail();
        // Locating comes first because the loader works on the located resource, not on the raw
        // thumbnail string.
        return mResourceLoader.getBitmap(mResourceLocator.locateResource(thumbnailUrn));
    }

    @Override
    protected void onChangeItem(final TemplateIntf item) {
        mPresenter.changeTemplate(item);
    }

    @Override
    protected int onLayoutRequested() {
        return R.layout.fragment_edit_list;
    }

    @Override
    protected int onItemLayoutRequested() {
        return R.layout.edit_item_large;
    }

    @Override
    protected int onRowCountRequested() {
        return 1;
    }
}
