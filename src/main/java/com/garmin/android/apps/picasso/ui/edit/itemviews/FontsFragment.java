/*
 * Lists fonts as a single row of large items, taking each thumbnail from the injected
 * FontDataSource and passing a chosen font to the presenter via changeFont. onActivityCreated
 * injects first and then registers the fragment with the presenter. onDestroyView passes null to
 * that same registration method.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditComponent;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;
import com.garmin.android.apps.picasso.ui.edit.itemview.ItemsFragment;

public class FontsFragment extends ItemsFragment<FontIntf> {

    ProjectEditContract.Presenter mPresenter;
    FontDataSource mFontDataSource;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to come before the next line, which dereferences the injected presenter.
        getComponent(ProjectEditComponent.class).inject(this);
        mPresenter.attachFontsView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.attachFontsView(null);
    }

    @Override
    protected Bitmap onThumbnailRequested(final FontIntf item) {
        // The thumbnail comes straight from the data source rather than through a resource locator
        // and loader.
        return mFontDataSource.getFontThumbnail(item);
    }

    @Override
    protected void onChangeItem(final FontIntf item) {
        mPresenter.changeFont(item);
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
