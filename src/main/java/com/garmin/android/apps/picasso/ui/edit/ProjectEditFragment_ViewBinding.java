/*
 * Holds the fragment and the button view between bind and unbind, so unbind() can clear the fields
 * and also detach the click listener. Binding assigns the fields in order and fails at the first
 * required view it cannot find.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.edit.widget.EditView;

/**
 * Binds ProjectEditFragment's edit view, tab strip and pager from the inflated layout, and routes
 * clicks on the change-background button to onChangeBackgroundButtonClick().
 */
public class ProjectEditFragment_ViewBinding<T extends ProjectEditFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener; the button itself is not stored on the
   * fragment.
   */
  private View changeBackgroundView;

  public ProjectEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'mEditView'", EditView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.menu_view_pager, "field 'mViewPager'", ViewPager.class);
    // The description string appears in the error if R.id.change_background is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.change_background, "method 'onChangeBackgroundButtonClick'");
    changeBackgroundView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBackgroundButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its reference to the fragment, so the button no longer calls
    // into it.
    changeBackgroundView.setOnClickListener(null);
    changeBackgroundView = null;

    this.target = null;
  }
}
