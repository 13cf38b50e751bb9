/*
 * Drives the watch-face edit screen by keeping one project in memory, mutating it as the user
 * edits, and pushing every result to the attached views. Creating or opening a project calls
 * loadProject, which fetches the device's templates off the main thread and then draws the
 * template, device image, overlay and background. Template, color, font and analog changes, plus
 * overlay drags reported through the listener, rewrite the project and set the modified flags.
 * saveProject reads those flags and runs a background chain that persists the project, copies and
 * crops the background, renders a thumbnail, then notifies listeners. attachView and a create or
 * open call must come before the item views are attached.
 */
package com.garmin.android.apps.picasso.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;

import com.garmin.android.apps.picasso.analytics.EventTrackingService;
import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.datasets.ProjectNamingHelper;
import com.garmin.android.apps.picasso.datasets.analogs.AnalogDataSource;
import com.garmin.android.apps.picasso.datasets.colors.ColorThemeDataSource;
import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.datasets.fonts.FontDataSource;
import com.garmin.android.apps.picasso.datasets.templates.TemplatesDataSource;
import com.garmin.android.apps.picasso.domain.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.model.AnalogClockIntf;
import com.garmin.android.apps.picasso.model.BackgroundIntf;
import com.garmin.android.apps.picasso.model.ColorThemeIntf;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.model.FontIntf;
import com.garmin.android.apps.picasso.model.OverlayDataIntf;
import com.garmin.android.apps.picasso.model.Project;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.model.TemplateIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.garmin.android.apps.picasso.ui.PresenterEvent;
import com.garmin.android.apps.picasso.ui.drawable.BaseDrawable;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.EditableIntf;
import com.garmin.android.apps.picasso.ui.drawable.OverlayDrawable;
import com.garmin.android.apps.picasso.ui.edit.interfaces.OnOverlayChangeListener;
import com.garmin.android.apps.picasso.ui.edit.model.BackgroundState;
import com.garmin.android.apps.picasso.util.BitmapUtils;
import com.garmin.android.apps.picasso.util.DisplayUtils;
import com.garmin.android.apps.picasso.util.Size;
import com.google.common.base.Preconditions;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ProjectEditPresenter implements ProjectEditContract.Presenter {

    /**
     * Format of the cropped background written by SaveCroppedImage; the thumbnail is written as
     * PNG instead.
     */
    private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private final Context mContext;
    private final ProjectCreatorIntf mProjectCreator;
    private final ProjectEditorIntf mProjectEditor;
    private final ProjectLoaderIntf mProjectLoader;
    private final DevicesDataSource mDevicesDataSource;
    private final TemplatesDataSource mTemplatesDataSource;
    private final EventTrackingService mEventTrackingService;
    private final FontDataSource mFontDataSource;
    private final EditBackgroundManager mEditBackgroundManager;
    private final ProjectNamingHelper mProjectNamingHelper;
    private final DrawableFactory mDrawableFactory;
    private final ColorThemeDataSource mColorThemeDataSource;
    private final AnalogDataSource mAnalogDataSource;
    private final FilterService mFilterService;
    private final ResourceLocator mResourceLocator;
    private final ResourceLoader mResourceLoader;

    /**
     * Null until createEmptyProject or openProject runs loadProject, so most methods here need one
     * of those calls first.
     */
    private ProjectIntf mProject;
    /**
     * Filled on the main thread by loadProject's asynchronous chain; it stays null until that
     * chain emits.
     */
    private List<TemplateIntf> mTemplates;

    private ProjectEditContract.View mView;
    /**
     * Path of the image currently shown as background; SaveBackgroundImage copies it when it
     * differs from the project's stored image path.
     */
    private String mBackgroundImagePath;

    /**
     * Assigned just after loadProject returns; the load's main-thread callback, via
     * showBackgroundImage, reads it to decide whether to restore the stored pan and zoom.
     */
    private boolean mIsNewCreated;
    /**
     * Holds only the save chain; it is cleared when a new save starts and on unsubscribe.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Emits UNSUBSCRIBE from unsubscribe(); loadProject's chain is bound to end on that event.
     */
    private BehaviorSubject<PresenterEvent> mLifeCycle;

    /**
     * Attached to every overlay drawable by showOverlay; only drag moves change state, while
     * selection events are ignored.
     */
    private OnOverlayChangeListener mOverlayChangeListener = new OnOverlayChangeListener() {

        @Override
        public void onSelected(BaseDrawable drawable) {
        }

        @Override
        public void onUnselected(BaseDrawable drawable) {
        }

        @Override
        public void onMoved(BaseDrawable drawable, float x, float y) {
            // Set even when the drawable type matches no case below, so any drag counts as a
            // modification for saveProject and back().
            mIsOverlayChanged = true;
            switch (drawable.getType()) {
                case EditableIntf.DIGITAL:
                    if (mProject.getDigital().isPresent()) {
                        // Copies the drawable's own coordinates rather than the x and y arguments,
                        // and only when the project has that element.
                        mProject.getDigital().get().setX(drawable.getX());
                        mProject.getDigital().get().setY(drawable.getY());
                    }
                    break;
                case EditableIntf.BATTERY:
                    if (mProject.getBattery().isPresent()) {
                        mProject.getBattery().get().setX(drawable.getX());
                        mProject.getBattery().get().setY(drawable.getY());
                    }
                    break;
                case EditableIntf.STEP:
                    if (mProject.getSteps().isPresent()) {
                        mProject.getSteps().get().setX(drawable.getX());
                        mProject.getSteps().get().setY(drawable.getY());
                    }
                    break;
                case EditableIntf.DATE:
                    if (mProject.getDate().isPresent()) {
                        mProject.getDate().get().setX(drawable.getX());
                        mProject.getDate().get().setY(drawable.getY());
                    }
                    break;
                case EditableIntf.DISTANCE:
                    if (mProject.getDistance().isPresent()) {
                        mProject.getDistance().get().setX(drawable.getX());
                        mProject.getDistance().get().setY(drawable.getY());
                    }
                    break;
            }
        }
    };

    private ProjectEditContract.ItemsView<TemplateIntf> mTemplatesView;
    private ProjectEditContract.ItemsView<ColorThemeIntf> mColorsView;
    private ProjectEditContract.ItemsView<FontIntf> mFontsView;
    private ProjectEditContract.ItemsView<AnalogClockIntf> mAnalogsView;
    /**
     * Set by background path changes or notifyBackgroundChanged; with mIsOverlayChanged it forms
     * isProjectModified and also forces SaveCroppedImage to rewrite the crop.
     */
    private boolean mIsBackgroundChanged;
    private boolean mIsOverlayChanged;
    /**
     * Hold the user's color, font and analog choices across a template switch; written by
     * backupChanges and read by restoreChanges.
     */
    private ColorThemeIntf mCurrentColorTheme;
    private FontIntf mCurrentFont;
    private AnalogClockIntf mCurrentAnalog;

    /**
     * Package-private; every collaborator is injected, and only the subscription container and
     * lifecycle subject are created here.
     */
    ProjectEditPresenter(Context context,
                         ProjectCreatorIntf projectCreator,
                         ProjectEditorIntf projectEditor,
                         ProjectLoaderIntf projectLoader,
                         DevicesDataSource devicesDataSource,
                         TemplatesDataSource templatesDataSource,
                         EventTrackingService eventTrackingService,
                         DrawableFactory drawableFactory,
                         ProjectNamingHelper projectNamingHelper,
                         EditBackgroundManager editBackgroundManager,
                         FilterService filterService,
                         ResourceLocator resourceLocator,
                         ResourceLoader resourceLoader,
                         ColorThemeDataSource colorThemeDataSource,
                         FontDataSource fontDataSource,
                         AnalogDataSource analogDataSource) {

        mContext = context;
        mProjectCreator = projectCreator;
        mProjectEditor = projectEditor;
        mProjectLoader = projectLoader;
        mDevicesDataSource = devicesDataSource;
        mEventTrackingService = eventTrackingService;
        mTemplatesDataSource = templatesDataSource;
        mProjectNamingHelper = projectNamingHelper;
        mSubscriptions = new CompositeSubscription();
        mLifeCycle = BehaviorSubject.create();
        mDrawableFactory = drawableFactory;
        mEditBackgroundManager = editBackgroundManager;
        mFilterService = filterService;
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
        mColorThemeDataSource = colorThemeDataSource;
        mFontDataSource = fontDataSource;
        mAnalogDataSource = analogDataSource;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void changeTemplate(TemplateIntf template) {
        // Reselecting the project's current template is a no-op, so the modified flag is not set.
        if (!template.getId().equals(mProject.getTemplate())) {
            // Order matters: the choices are saved before applyTemplate replaces every element
            // with template clones, and written back afterwards so the user's color, font and
            // analog survive the switch. restoreChanges highlights in the colors view without a
            // null check, so that view must be attached first.
            backupChanges();
            applyTemplate(template);
            mView.onTemplateChanged(template);
            restoreChanges();
            showOverlay(mProject);
            mTemplatesView.highlightItem(template);
            mIsOverlayChanged = true;
            Timber.v("Current template: %s", template.getId());
        }
    }

    @Override
    public void changeColor(ColorThemeIntf colorTheme) {
        // Color changes apply to the whole project, so no element check is needed, unlike font and
        // analog.
        mProject.setColorTheme(colorTheme);
        mColorsView.highlightItem(colorTheme);
        mIsOverlayChanged = true;
        showOverlay(mProject);
    }

    @Override
    public void changeFont(FontIntf font) {
        // A template without a digital element ignores font choices, leaving the modified flag
        // unchanged.
        if (mProject.getDigital().isPresent()) {
            mProject.getDigital().get().setFont(font);
            mIsOverlayChanged = true;
            mFontsView.highlightItem(font);
            showOverlay(mProject);
        }
    }

    @Override
    public void changeAnalog(AnalogClockIntf analog) {
        if (mProject.getAnalog().isPresent()) {
            // The color theme is read before and written back after setAnalog, so the user's color
            // survives the swap whatever setAnalog does to it; the clone keeps the source list's
            // object unshared.
            ColorThemeIntf storedColor = mProject.getColorTheme();
            mProject.setAnalog(analog.clone());
            mProject.setColorTheme(storedColor);
            mIsOverlayChanged = true;
            mAnalogsView.highlightItem(mProject.getAnalog().get());
            showOverlay(mProject);
        }
    }

    @Override
    public void createEmptyProject(String deviceId, String backgroundImagePath) {
        // Blocks on the device lookup; RxJava's first() throws if no device has that id.
        final String name = mProjectNamingHelper.findUniqueProjectName();
        final DeviceIntf device = mDevicesDataSource.getDeviceById(deviceId).toBlocking().first();
        final ProjectIntf project = mProjectCreator.createProject(name, device);
        mBackgroundImagePath = backgroundImagePath;
        // The supplied path is stored before loadProject so its asynchronous callback shows this
        // image rather than a project-stored one.
        loadProject(project);
        mIsNewCreated = true;
    }

    @Override
    public void openProject(UUID uuid) {
        // A missing project yields null through firstOrDefault, and the screen closes instead of
        // loading.
        final ProjectIntf project = mProjectLoader.loadProjectById(uuid).toBlocking().firstOrDefault(null);
        if (project == null) {
            mView.closeView();
            return;
        }
        // An opened project starts with its own saved image, so showBackgroundImage can match the
        // path and restore the stored pan and zoom.
        mBackgroundImagePath = project.getBackground().getImage();
        loadProject(project);
        mIsNewCreated = false;
    }

    @Override
    public void changeBackground(String backgroundImagePath) {
        showBackgroundImage(backgroundImagePath);
    }

    @Override
    public void notifyBackgroundChanged() {
        // Lets the view mark edits it tracks itself, such as panning or zooming the background, as
        // modifications.
        mIsBackgroundChanged = true;
    }

    @Override
    public void prepareSaveProject() {
        // A new project is first offered a rename; existing projects save immediately.
        if (mIsNewCreated) {
            mView.showRenameProject(mProject.getName());
        } else {
            saveProject();
        }
    }

    @Override
    public void saveProject() {

        // An unchanged existing project skips writing and goes straight to preview.
        if (!mIsNewCreated && !isProjectModified()) {
            mView.previewProject(mProject.getUuid());
            return;
        }

        final BackgroundState data = new BackgroundState();
        // The view fills the empty state with the current pan and zoom, which the save steps then
        // read.
        mView.queryBackgroundEditData(data);

        // Cancels any save still in flight before starting another.
        mSubscriptions.clear();
        mView.showCreatingIndicator(true);

        // The four steps run in order on an IO thread against the same state object; an exception
        // in any of them skips the rest and reaches ResultSubscriber.onError on the main thread.
        final Subscription saveSubscription = Observable.just(data)
                .doOnNext(new SaveProject())
                .doOnNext(new SaveBackgroundImage())
                .doOnNext(new SaveCroppedImage())
                .doOnNext(new CreateThumbnail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber());
        mSubscriptions.add(saveSubscription);
    }

    @Override
    public void back() {
        // A new project closes without a prompt; an existing one asks before discarding only when
        // isProjectModified is true.
        if (mIsNewCreated) {
            mView.closeView();
        } else if (isProjectModified()) {
            mView.showDiscardChanges();
        } else {
            mView.closeView();
        }
    }

    @Override
    public void renameProject(String name) {
        // Only changes the in-memory name; it reaches storage when saveProject runs.
        mProject.setName(name);
    }

    @Override
    public void attachView(ProjectEditContract.View view) {
        mView = Preconditions.checkNotNull(view);
    }

    @Override
    public void attachTemplatesView(ProjectEditContract.ItemsView<TemplateIntf> view) {
        // If templates have not loaded yet this passes null; loadProject's callback shows the list
        // again once it arrives.
        mTemplatesView = view;
        if (mTemplatesView != null) {
            mTemplatesView.showItems(mTemplates);
        }
    }

    @Override
    public void attachColorsView(ProjectEditContract.ItemsView<ColorThemeIntf> view) {
        mColorsView = view;
        if (mColorsView != null) {
            // Reads mProject's device, so a project must already be loaded.
            List<ColorThemeIntf> colorThemes = mColorThemeDataSource.getColorThemesForDevice(mProject.getDevice());
            mColorsView.showItems(colorThemes);
        }
    }

    @Override
    public void attachFontsView(ProjectEditContract.ItemsView<FontIntf> view) {
        mFontsView = view;
        if (mFontsView != null) {
            List<FontIntf> fonts = mFontDataSource.getFontsForDevice(mProject.getDevice());
            mFontsView.showItems(fonts);
        }
    }

    @Override
    public void attachAnalogsView(ProjectEditContract.ItemsView<AnalogClockIntf> view) {
        mAnalogsView = view;
        if (mAnalogsView != null) {
            List<AnalogClockIntf> analogs = mAnalogDataSource.getAnalogs();
            mAnalogsView.showItems(analogs);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void unsubscribe() {
        // Ends the template-loading chain through RxLifecycle, then cancels any pending save;
        // clear() leaves the container usable for a later save.
        mLifeCycle.onNext(PresenterEvent.UNSUBSCRIBE);
        mSubscriptions.clear();
    }

    /**
     * Stores the project, sets the background manager's resolution, and loads the templates for
     * the device's shape as one list on an IO thread. On the main thread it finds the project's
     * template, refreshes the views and highlights, then draws the overlay and the background at
     * mBackgroundImagePath. Any error closes the view.
     */
    private void loadProject(ProjectIntf project) {
        mProject = project;
        final Observable<List<TemplateIntf>> sub = Observable
            .just(mProject.getDevice())
            .doOnNext(new Action1<DeviceIntf>() {

                @Override
                public void call(DeviceIntf device) {
                    Size resolution = mProject.getDevice().getResolution();
                    mEditBackgroundManager.setDeviceResolution(resolution);
                }
            })
            .flatMap(new Func1<DeviceIntf, Observable<List<TemplateIntf>>>() {
                @Override
                public Observable<List<TemplateIntf>> call(DeviceIntf device) {
                    String shapeId = device.getShape().getId();
                    return mTemplatesDataSource.getTemplatesForShape(shapeId).toList();
                }
            })
            .doOnNext(new Action1<List<TemplateIntf>>() {
                @Override
                public void call(List<TemplateIntf> templates) {
                    mTemplates = templates;
                }
            })
            .compose(RxLifecycle.<List<TemplateIntf>, PresenterEvent>bindUntilEvent(mLifeCycle, PresenterEvent.UNSUBSCRIBE))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

        sub.subscribe(new Subscriber<Object>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.closeView();
                Timber.w(e);
            }

            @Override
            public void onNext(Object o) {
                TemplateIntf projectTemplate = null;
                // The loop keeps the last match; with no match null is passed to the view and
                // highlighted.
                for (TemplateIntf template : mTemplates) {
                    if (template.getId().equals(mProject.getTemplate())) {
                        projectTemplate = template;
                    }
                }
                mView.onTemplateChanged(projectTemplate);
                mView.showDeviceImage(mProject.getDevice().getShape().getId(), mProject.getDevice().getShape().getEditImage());

                if (mTemplatesView != null) {
                    mTemplatesView.showItems(mTemplates);
                    mTemplatesView.highlightItem(projectTemplate);
                }

                if (mColorsView != null) {
                    mColorsView.highlightItem(mProject.getColorTheme());
                }

                if (mFontsView != null && mProject.getDigital().isPresent()) {
                    mFontsView.highlightItem(mProject.getDigital().get().getFont());
                }

                if (mAnalogsView != null && mProject.getAnalog().isPresent()) {
                    mAnalogsView.highlightItem(mProject.getAnalog().get());
                }

                showOverlay(mProject);
                showBackgroundImage(mBackgroundImagePath);
            }
        });
    }

    private void applyTemplate(TemplateIntf templateData) {
        // Each element is cloned from the template, or set to null when the template lacks it, so
        // elements the new template lacks are removed. The cast requires the concrete Project
        // class.
        mProject.setAnalog(templateData.getAnalog().isPresent() ? templateData.getAnalog().get().clone() : null);
        mProject.setDigital(templateData.getDigital().isPresent() ? templateData.getDigital().get().clone() : null);
        mProject.setSteps(templateData.getSteps().isPresent() ? templateData.getSteps().get().clone() : null);
        mProject.setBattery(templateData.getBattery().isPresent() ? templateData.getBattery().get().clone() : null);
        mProject.setDate(templateData.getDate().isPresent() ? templateData.getDate().get().clone() : null);
        mProject.setDistance(templateData.getDistance().isPresent() ? templateData.getDistance().get().clone() : null);
        ((Project) mProject).setTemplate(templateData.getId());
    }

    private void backupChanges() {
        // Font and analog are recorded only when present; the color theme is always recorded.
        mCurrentColorTheme = mProject.getColorTheme();
        if (mProject.getDigital().isPresent()) {
            mCurrentFont = mProject.getDigital().get().getFont();
        }
        if (mProject.getAnalog().isPresent()) {
            mCurrentAnalog = mProject.getAnalog().get();
        }
    }

    private void restoreChanges() {
        // The font and analog are put back only if the new template also has that element, so a
        // template without a digital clock drops the font.
        if (mCurrentFont != null && mProject.getDigital().isPresent()) {
            mProject.getDigital().get().setFont(mCurrentFont);
            mFontsView.highlightItem(mCurrentFont);
        }
        if (mCurrentAnalog != null && mProject.getAnalog().isPresent()) {
            // Reinstates the previous analog instance itself in place of the template's clone.
            mProject.setAnalog(mCurrentAnalog);
            mAnalogsView.highlightItem(mCurrentAnalog);
        }
        mProject.setColorTheme(mCurrentColorTheme);
        mColorsView.highlightItem(mCurrentColorTheme);
    }

    private void showBackgroundImage(String path) {
        // An image that fails to decode shows the invalid-background dialog and leaves the path
        // and flags unchanged.
        final File file = new File(path);
        final Bitmap bitmap = mEditBackgroundManager.decodeBitmap(file);

        if (bitmap == null) {
            Timber.w("Failed to decode file: %s", path);
            mView.showInvalidBackgroundDialog();
            return;
        }

        final Size targetSize = mProject.getDevice().getResolution();

        // Scale is the smaller of the width and height ratios to the device screen; for example, a
        // 480x360 image on a 240x240 device gives 2.0 and 1.5, so 1.5, while 200x400 gives 0.83
        // and is rejected as too small to cover the screen.
        float scaleX = bitmap.getWidth() / (float) targetSize.getWidth();
        float scaleY = bitmap.getHeight() / (float) targetSize.getHeight();
        float scale = Math.min(scaleX, scaleY);

        Timber.v("Image size [%d:%d]", bitmap.getWidth(), bitmap.getHeight());

        if (scale < 1.0f) {
            mView.showInvalidBackgroundDialog();
        } else {

            BackgroundState state = null;
            // Saved pan and zoom are reused only when an existing project is showing its own
            // stored image; otherwise state stays null.
            if (!mIsNewCreated && path.equals(mProject.getBackground().getImage())) {
                state = new BackgroundState();
                state.mTranslateX = mProject.getBackground().getTranslateX();
                state.mTranslateY = mProject.getBackground().getTranslateY();
                state.mScale = mProject.getBackground().getScale();
            }

            mView.showBackground(bitmap, scale, state);

            // Only a path different from the current one counts as a background change, so
            // reshowing the same image keeps the project unmodified.
            if (!path.equals(mBackgroundImagePath)) {
                mBackgroundImagePath = path;
                mIsBackgroundChanged = true;
            }
            mEditBackgroundManager.setOrReplaceBitmap(bitmap);
        }

    }

    private void showOverlay(OverlayDataIntf overlayData) {
        // A new drawable is built on every redraw and gets the drag listener, so positions keep
        // feeding back into mProject.
        final OverlayDrawable drawable = mDrawableFactory.createOverlayDrawable(overlayData);
        drawable.addListener(mOverlayChangeListener);
        mView.showOverlay(drawable);
    }

    private boolean isProjectModified() {
        return mIsBackgroundChanged || mIsOverlayChanged;
    }

    /**
     * Receives the single state emitted by the save chain; onNext posts the added or updated
     * notification and analytics, and onCompleted hides the progress indicator, opens the preview
     * and releases the background manager's bitmap.
     */
    private final class ResultSubscriber extends Subscriber<BackgroundState> {

        @Override
        public void onCompleted() {
            mView.showCreatingIndicator(false);
            mView.previewProject(mProject.getUuid());
            mEditBackgroundManager.recycle();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the indicator is hidden but the view stays on the editor.
            mView.showCreatingIndicator(false);
            Timber.e(e);
        }

        @Override
        public void onNext(BackgroundState state) {
            if (mIsNewCreated) {
                NotificationCenter.getInstance().postNotification(
                        NotificationCenter.ProjectAdded, mProject.getUuid());
                mEventTrackingService.trackProjectCreation(mProject);
            } else {
                NotificationCenter.getInstance().postNotification(
                        NotificationCenter.ProjectUpdated, mProject.getUuid());
                mEventTrackingService.trackProjectModification(mProject);
            }
        }
    }

    private final class SaveProject implements Action1<BackgroundState> {

        @Override
        public void call(BackgroundState data) {
            // Copies the view's pan and zoom into the project's background before persisting, so
            // the stored project matches the crop.
            final BackgroundIntf background = mProject.getBackground();
            background.setScale(data.mScale);
            background.setTranslateX(data.mTranslateX);
            background.setTranslateY(data.mTranslateY);
            mProjectEditor.saveProject(mProject);
        }
    }

    private final class CreateThumbnail implements Action1<BackgroundState> {

        @Override
        public void call(BackgroundState state) {
            // The thumbnail is square at half the display width; a 1080-pixel-wide display gives
            // 540x540.
            final int size = DisplayUtils.getDisplayPixelWidth(mContext) / 2;

            // A separate factory renders the thumbnail off the main thread rather than sharing
            // mDrawableFactory.
            final DrawableFactory renderer = new DrawableFactory(mContext, mResourceLocator, mResourceLoader, mFontDataSource);
            final Bitmap thumb = renderer.createProjectThumbnail(mProject, mProject.getDevice(), new Size(size, size));

            BitmapUtils.saveBitmap(thumb, new File(mProject.getThumbnail()), Bitmap.CompressFormat.PNG);
            thumb.recycle();
        }
    }

    public class SaveBackgroundImage implements Action1<BackgroundState> {
        @Override
        public void call(BackgroundState data) {

            // The chosen image is copied to the project's own image path only when the two paths
            // differ; an opened project keeping its image skips the copy.
            if (!mBackgroundImagePath.equals(mProject.getBackground().getImage())) {
                try {
                    FileUtils.copyFile(new File(mBackgroundImagePath), new File(mProject.getBackground().getImage()));
                } catch (IOException e) {
                    // The checked exception is wrapped so it stops the chain and reaches
                    // ResultSubscriber.onError.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private class SaveCroppedImage implements Action1<BackgroundState> {
        @Override
        public void call(BackgroundState data) {

            // The crop is written for new projects and for changed backgrounds; an overlay-only
            // edit keeps the existing crop.
            if (mIsNewCreated || mIsBackgroundChanged) {
                // The crop uses the pan and zoom in the state, then the filter service adjusts it;
                // both bitmaps are recycled after the JPEG is written.
                Bitmap bitmap = mEditBackgroundManager.cropBitmap(data);
                Bitmap adjustedBitmap = mFilterService.adjust(bitmap);
                BitmapUtils.saveBitmap(adjustedBitmap, new File(mProject.getBackground().getCroppedImage()), DEFAULT_COMPRESS_FORMAT);
                bitmap.recycle();
                adjustedBitmap.recycle();
            }
        }
    }

}
