/*
 * Binds a ProjectsAdapter.ProjectViewHolder's thumbnail, name and device fields to views found by
 * id in the item layout, and clears them again on unbind. ButterKnife.bind in the holder's
 * constructor creates this binding.
 */
package com.garmin.android.apps.picasso.ui.projects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmin.android.apps.picasso.R;

public final class ProjectsAdapter$ProjectViewHolder_ViewBinding implements Unbinder {
  private ProjectsAdapter.ProjectViewHolder target;

  public ProjectsAdapter$ProjectViewHolder_ViewBinding(ProjectsAdapter.ProjectViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.projectThumbnail, "field 'thumbnail'", ImageView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.projectName, "field 'projectName'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.projectDeviceType, "field 'deviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectsAdapter.ProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumbnail = null;
    target.projectName = null;
    target.deviceName = null;
    this.target = null;
  }
}
