/*
 * Loads one project by UUID, turns it into a dithered preview for the detail screen, and carries
 * out rename, delete, edit and send requests. subscribe runs an Rx chain that loads the project,
 * keeps it in mProject and decodes its cropped background at the device resolution. The chain then
 * rescales the bitmap if needed, dithers it with the device palette and wraps it in a
 * ProjectDrawable delivered on the main thread. The action methods read mProject, so they rely on
 * the load having emitted. mLifeCycle lets unsubscribe end the chain. attachView must come before
 * subscribe, and detachView clears the view.
 */
package com.garmin.android.apps.picasso.ui.projectdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garmin.android.apps.picasso.domain.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.domain.projects.ProjectLoaderIntf;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.filter.FilterService;
import com.garmin.android.apps.picasso.model.ProjectIntf;
import com.garmin.android.apps.picasso.ui.PresenterEvent;
import com.garmin.android.apps.picasso.ui.drawable.DrawableFactory;
import com.garmin.android.apps.picasso.ui.drawable.ProjectDrawable;
import com.garmin.android.apps.picasso.util.BitmapLoadUtils;
import com.garmin.android.apps.picasso.util.Size;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ProjectDetailPresenter implements ProjectDetailContract.Presenter {

    private final ProjectLoaderIntf mProjectLoader;
    private final ProjectEditorIntf mProjectEditor;
    private final DrawableFactory mDrawableFactory;
    private final FilterService mFilterService;
    private final UUID mProjectId;

    private final Context mContext;
    /**
     * Carries SUBSCRIBE and UNSUBSCRIBE events. The load chain is bound to it, so an UNSUBSCRIBE
     * event terminates the chain.
     */
    private BehaviorSubject<PresenterEvent> mLifeCycle;
    private ProjectDetailContract.View mView;
    /**
     * Null until the loader emits, then replaced by each emitted project.
     */
    private ProjectIntf mProject;

    ProjectDetailPresenter(Context context, ProjectLoaderIntf projectLoaderIntf,
                           ProjectEditorIntf projectEditorIntf, FilterService filterService,
                           DrawableFactory drawableFactory, UUID projectId) {
        mContext = context;
        mProjectLoader = projectLoaderIntf;
        mProjectEditor = projectEditorIntf;
        mDrawableFactory = drawableFactory;
        mFilterService = filterService;
        mProjectId = projectId;
        mLifeCycle = BehaviorSubject.create();
    }

    // region PROJECT DETAIL PRESENTER INTERFACE

    @Override public void deleteProject() {
        // After deleting, it posts ProjectRemoved carrying the UUID, then closes the screen.
        mProjectEditor.deleteProject(mProject);
        NotificationCenter.getInstance().postNotification(NotificationCenter.ProjectRemoved, mProjectId);
        mView.closeView();
    }

    @Override public void renameProject() {
        mView.showRenameProject(mProject.getName());
    }

    @Override public void setProjectName(String projectName) {
        // An exactly equal name does nothing: no save, no notification, no title change. For
        // example, "Face" to "Face" returns at once, while "face" differs and is saved.
        if (!mProject.getName().equals(projectName)) {
            mProject.setName(projectName);
            mProjectEditor.saveProject(mProject);
            NotificationCenter.getInstance().postNotification(NotificationCenter.ProjectUpdated, mProject.getUuid());

            mView.showTitle(projectName);
        }
    }

    @Override public void editProject() {
        mView.showEditProject(mProjectId);
    }

    @Override public void sendProject() {
        // The device id comes from the loaded project, so this needs mProject to be set.
        mView.showSendProject(mProjectId, mProject.getDevice().getId());
    }

    // endregion PROJECT DETAIL PRESENTER INTERFACE

    // region PROJECT DETAIL BASE PRESENTER INTERFACE

    @Override public void attachView(ProjectDetailContract.View view) {
        mView = view;
    }

    @Override public void subscribe() {
        // The BehaviorSubject replays its latest event to new observers. Emitting SUBSCRIBE first
        // replaces any earlier UNSUBSCRIBE, so a new chain is not cut off as soon as it starts.
        mLifeCycle.onNext(PresenterEvent.SUBSCRIBE);

        // Every project the loader emits for this UUID flows through the rest of the chain.
        Observable.just(mProjectId)
                  .flatMap(new Func1<UUID, Observable<ProjectIntf>>() {
                      @Override public Observable<ProjectIntf> call(UUID projectId) {
                          return mProjectLoader.loadProjectById(projectId);
                      }
                  })
                  .doOnNext(new Action1<ProjectIntf>() {
                      @Override public void call(ProjectIntf projectIntf) {
                          // The project is stored before the later steps because they read
                          // mProject rather than only their argument.
                          mProject = projectIntf;
                      }
                  })
                  .map(new Func1<ProjectIntf, Bitmap>() {
                      @Override public Bitmap call(ProjectIntf projectIntf) {
                          try {
                              // Decodes the cropped background toward the device's width and
                              // height. A missing file is logged and yields null.
                              return BitmapLoadUtils.decodeBitmap(mContext,
                                      Uri.fromFile(new File(mProject.getBackground().getCroppedImage())),
                                      projectIntf.getDevice().getResolution().getWidth(),
                                      projectIntf.getDevice().getResolution().getHeight(),
                                      true);
                          } catch (FileNotFoundException e) {
                              Timber.w(e);
                              return null;
                          }
                      }
                  })
                  .map(new Func1<Bitmap, Bitmap>() {
                      @Override public Bitmap call(Bitmap bitmap) {
                          Size resolution = mProject.getDevice().getResolution();

                          Bitmap scaledBitmap = bitmap;
                          // The bitmap is resized only when its size differs from the device
                          // resolution. For example, 400x400 against a 390x390 device becomes
                          // exactly 390x390, unfiltered, while a matching size is passed through
                          // unchanged.
                          if (bitmap.getWidth() != resolution.getWidth() || bitmap.getHeight() != resolution.getHeight()) {
                              scaledBitmap = Bitmap.createScaledBitmap(bitmap, resolution.getWidth(), resolution.getHeight(), false);
                          }

                          // Reduces the colours to the device's palette.
                          return mFilterService.dither(scaledBitmap, mProject.getDevice().getPalette());
                      }
                  })
                  .map(new Func1<Bitmap, ProjectDrawable>() {
                      @Override public ProjectDrawable call(Bitmap bitmap) {
                          return mDrawableFactory.createDitheredProjectDrawable(bitmap, mProject.getDevice(), mProject);
                      }
                  })
                  .subscribeOn(Schedulers.io())
                  .compose(RxLifecycle.<ProjectDrawable, PresenterEvent>bindUntilEvent(mLifeCycle, PresenterEvent.UNSUBSCRIBE))
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<Object>() {

                      @Override public void onCompleted() {}

                      // Any failure in the chain closes the screen and logs the error.
                      @Override public void onError(Throwable e) {
                          mView.closeView();
                          Timber.e(e);
                      }

                      @Override public void onNext(Object drawable) {
                          ProjectDrawable projectDrawable = (ProjectDrawable) drawable;
                          if (projectDrawable != null) {
                              // The title is set only once a drawable exists, replacing the empty
                              // title from initializeViews.
                              mView.showTitle(mProject.getName());
                              mView.showProject(projectDrawable);
                          }
                      }
                  });

    }

    @Override public void unsubscribe() {
        // Ends the load chain through the bindUntilEvent binding in subscribe.
        mLifeCycle.onNext(PresenterEvent.UNSUBSCRIBE);
    }

    @Override public void detachView() {
        mView = null;
    }

    // endregion PROJECT DETAIL BASE PRESENTER INTERFACE
}
