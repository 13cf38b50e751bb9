/*
 * Binds four views of a GenerateProjectFragment layout into the fragment's fields and wires the OK
 * button's click to the fragment's finish(), and unbind() undoes both. The constructor must run
 * after the layout is inflated, because each lookup requires the view to exist in source.
 */
package com.garmin.android.apps.picasso.ui.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public class GenerateProjectFragment_ViewBinding<T extends GenerateProjectFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the OK button so that unbind() can remove its click listener later.
   */
  private View view2131230824;

  public GenerateProjectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWatchStatusView = Utils.findRequiredViewAsType(source, R.id.watchStatus, "field 'mWatchStatusView'", ImageView.class);
    target.mGeneratingProgress = Utils.findRequiredViewAsType(source, R.id.generateProgress, "field 'mGeneratingProgress'", ProgressBar.class);
    target.mGeneratingView = Utils.findRequiredView(source, R.id.generatingView, "field 'mGeneratingView'");
    target.mGeneratedView = Utils.findRequiredView(source, R.id.generatedWithoutGcmView, "field 'mGeneratedView'");
    view = Utils.findRequiredView(source, R.id.generate_ok, "method 'finish'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWatchStatusView = null;
    target.mGeneratingProgress = null;
    target.mGeneratingView = null;
    target.mGeneratedView = null;

    view2131230824.setOnClickListener(null);
    view2131230824 = null;

    this.target = null;
  }
}
