package com.garmin.android.apps.picasso.ui.projectdetail;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.base.filesystem.PathUtils;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.util.BitmapUtils;
import com.garmin.android.apps.picasso.util.Size;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A face saved as the editor saves one: created and saved through the app's own graph, with its
 * cropped background written at the watch's resolution.
 */
public final class SavedFace {

    private SavedFace() {}

    public static ProjectIntf save(String name) {
        // The app has started before: its first start, on an empty folder, marks the model current.
        new VersionPreferences(RuntimeEnvironment.getApplication()).updateModelVersion();
        AppComponent graph = ((Picasso) RuntimeEnvironment.getApplication()).getAppComponent();
        DeviceIntf device = graph.getDevicesDataSource().getDeviceById("fenix3").toBlocking().first();
        ProjectIntf face = graph.getProjectCreator().createProject(name, device);
        graph.getProjectEditor().saveProject(face);

        Size resolution = device.getResolution();
        Bitmap photo = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF808080);
        BitmapUtils.saveBitmap(photo, PathUtils.fileFrom(new File(face.getBackground().getCroppedImage())),
                Bitmap.CompressFormat.JPEG);
        return face;
    }

    public static File folder(ProjectIntf face) {
        return new File(face.getBackground().getCroppedImage()).getParentFile();
    }
}
