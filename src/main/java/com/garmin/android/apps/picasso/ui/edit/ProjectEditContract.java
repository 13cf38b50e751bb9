/*
 * Defines the contract between the project editor's view and presenter. The presenter creates or
 * opens a project, applies changes from the color, template, font and analog lists and the
 * background, and drives saving, renaming and back navigation. The view renders device image,
 * background, overlay and dialogs on the presenter's request.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.model.ShapeImageIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.ui.base.BasePresenter;
import com.garmin.android.apps.picasso.ui.base.BaseView;
import com.garmin.android.apps.picasso.ui.drawable.OverlayDrawable;
import com.garmin.android.apps.picasso.ui.edit.model.BackgroundState;

import java.util.List;
import java.util.UUID;

public class ProjectEditContract {
    /**
     * Package-private, so only the editor package can implement the screen side.
     */
    interface View extends BaseView {
        void showDeviceImage(String deviceName, ShapeImageIntf shapeImage);
        void previewProject(UUID uuid);
        void closeView();
        void showInvalidBackgroundDialog();
        void showBackground(Bitmap bitmap, float density, BackgroundState backgroundState);
        void showDiscardChanges();
        void showRenameProject(String projectName);
        void showOverlay(OverlayDrawable overlayDrawable);
        void showCreatingIndicator(boolean enable);
        void onTemplateChanged(TemplateIntf template);
        void queryBackgroundEditData(BackgroundState backgroundState);
    }

    /**
     * Each item list is attached through its own attach method and reports a selection through the
     * matching change method.
     */
    public interface Presenter extends BasePresenter<View> {
        void createEmptyProject(String deviceName, String backgroundFilename);
        void openProject(UUID projectId);
        void prepareSaveProject();
        void saveProject();
        void back();
        void attachColorsView(ItemsView<ColorThemeIntf> view);
        void changeColor(ColorThemeIntf colorTheme);
        void attachTemplatesView(ItemsView<TemplateIntf> view);
        void changeTemplate(TemplateIntf template);
        void attachFontsView(ItemsView<FontIntf> view);
        void changeFont(FontIntf font);
        void attachAnalogsView(ItemsView<AnalogClockIntf> view);
        void changeAnalog(AnalogClockIntf analog);
        void renameProject(String projectName);
        void changeBackground(String backgroundFilename);
        void notifyBackgroundChanged();
    }

    /**
     * One generic list view shared by the colors, templates, fonts and analogs lists: showItems
     * supplies the choices and highlightItem marks the selected one.
     */
    public interface ItemsView<T> {
        void showItems(List<T> items);
        void highlightItem(T item);
    }
}
