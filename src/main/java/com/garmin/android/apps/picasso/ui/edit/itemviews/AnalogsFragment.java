/*
 * Shows analog clock choices as a single row of large items, taking each thumbnail from the
 * injected AnalogDataSource and passing a chosen item to the edit presenter via changeAnalog.
 * onActivityCreated injects the fields first and then registers the fragment with the presenter.
 * onDestroyView passes null to that same registration method.
 */
package com.garmin.android.apps.picasso.ui.edit.itemviews;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditComponent;
import com.garmin.android.apps.picasso.ui.edit.ProjectEditContract;
import com.garmin.android.apps.picasso.ui.edit.itemview.ItemsFragment;

import javax.inject.Inject;

public class AnalogsFragment extends ItemsFragment<AnalogClockIntf> {

    @Inject
    ProjectEditContract.Presenter mPresenter;
    @Inject
    AnalogDataSource mAnalogDataSource;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to run before the next line, because mPresenter stays null until the component fills
        // it.
        getComponent(ProjectEditComponent.class).inject(this);
        mPresenter.attachAnalogsView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.attachAnalogsView(null);
    }

    @Override
    protected Bitmap onThumbnailRequested(final AnalogClockIntf item) {
        // The thumbnail comes straight from the data source, with no resource locator or loader
        // step as in ColorsFragment and TemplatesFragment.
        return mAnalogDataSource.getAnalogThumbnail(item);
    }

    @Override
    protected void onChangeItem(final AnalogClockIntf item) {
        mPresenter.changeAnalog(item);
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
        // A count of 1 keeps the large items in one row, where ColorsFragment uses 2.
        return 1;
    }
}
