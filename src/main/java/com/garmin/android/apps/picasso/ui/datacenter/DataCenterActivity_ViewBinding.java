/*
 * ButterKnife binding for DataCenterActivity. The constructor finds the country list and toolbar
 * in the source view and stores them straight into the activity's fields. unbind clears both
 * fields, drops the target and may run only once.
 */
package com.garmin.android.apps.picasso.ui.datacenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds DataCenterActivity's country list and toolbar.
 */
public class DataCenterActivity_ViewBinding<T extends DataCenterActivity> implements Unbinder {
  protected T target;

  public DataCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and names the field in the message.
    target.mCountryList = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'mCountryList'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountryList = null;
    target.mToolbar = null;

    this.target = null;
  }
}
