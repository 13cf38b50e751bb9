package com.garmin.android.apps.picasso.ui.edit.itemview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

/**
 * Binds the item list of every ItemsFragment subclass; ButterKnife finds this binder by walking up
 * from the subclass.
 */
public class ItemsFragment_ViewBinding<T extends ItemsFragment> implements Unbinder {
  protected T target;

  public ItemsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.old_fragment_items_list, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
