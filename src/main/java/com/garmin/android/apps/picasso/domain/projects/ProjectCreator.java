/*
 * Builds a new watch-face project for a device. It gives the project a random UUID, derives the
 * thumbnail and background image paths from that UUID's project directory, and resets the
 * background's scale and offsets. It then copies the elements of the first template found for the
 * device's shape. The template lookup blocks on an Observable from the templates data source, and
 * the project is returned here without being saved.
 */
package com.garmin.android.apps.picasso.domain.projects;

import com.garmin.android.apps.picasso.base.filesystem.Directory;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.model.Background;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.Project;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.paths.Paths;

import java.util.UUID;

public class ProjectCreator implements ProjectCreatorIntf {

  private final Paths mPaths;
  private final TemplatesDataSource mTemplatesDataSource;

  ProjectCreator(final Paths paths, final TemplatesDataSource templatesDataSource) {

    mPaths = paths;
    mTemplatesDataSource = templatesDataSource;
  }

  @Override
  public ProjectIntf createProject(final String name, final DeviceIntf device) {

    final Project retVal = new Project(name, device);

    // The UUID must be set before the directory lookup below, because the project directory is
    // derived from it.
    retVal.setUuid(UUID.randomUUID());

    final Directory projectDir = mPaths.getProjectDirectory(retVal.getUuid());

    retVal.setThumbnail(projectDir + "/thumbnail.jpg");

    final Background background = new Background(projectDir + "/background.jpg", projectDir + "/cropped_background.jpg");

    background.setScale(1.0f);

    background.setTranslateX(0.0f);

    background.setTranslateY(0.0f);

    retVal.setBackground(background);

    final TemplateIntf defaultTemplate = getDefaultTemplateForDevice(device);

    applyTemplate(retVal, defaultTemplate);

    return retVal;
  }

  private void applyTemplate(final Project project, final TemplateIntf template) {

    // When no template exists for the shape, the element fields are left as the Project
    // constructor set them and no template id is recorded.
    if (template != null) {

      project.setTemplate(template.getId());

      // Each element the template has is cloned into the project rather than shared, and each
      // element it lacks becomes null.
      project.setAnalog(template.getAnalog().isPresent() ? template.getAnalog().get().clone() : null);

      project.setDigital(template.getDigital().isPresent() ? template.getDigital().get().clone() : null);

      project.setSteps(template.getSteps().isPresent() ? template.getSteps().get().clone() : null);

      project.setBattery(template.getBattery().isPresent() ? template.getBattery().get().clone() : null);

      project.setDate(template.getDate().isPresent() ? template.getDate().get().clone() : null);

      project.setDistance(template.getDistance().isPresent() ? template.getDistance().get().clone() : null);
    }
  }

  /**
   * Blocks the calling thread until the templates Observable emits its first item or completes. An
   * empty stream yields null, and an error in the stream surfaces as an exception to the caller.
   */
  private TemplateIntf getDefaultTemplateForDevice(DeviceIntf device) {

    return mTemplatesDataSource.getTemplatesForShape(device.getShape().getId())

        .toBlocking()

        .firstOrDefault(null);
  }
}
