/*
 * Runs a queue of upgrade steps one after another, each on a fresh background thread, and reports
 * each step's progress to an attached view. The constructor queues a project upgrade, a resource
 * update, both or neither. startUpgrading calls schedule, which starts a thread running exec, and
 * exec takes the head task and starts it. Each task's completion callback calls schedule again, so
 * the steps chain without a loop. When the queue is empty, exec shows a success or failure icon
 * based on mAllTaskSucceed. attachView must come before startUpgrading, since exec and the
 * listeners call mView without a null check.
 */
package com.garmin.android.apps.picasso.ui.upgrade;

import android.content.Context;

import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.upgrade.ProjectUpgradeServiceIntf;
import com.garmin.android.apps.picasso.data.upgrade.VersionPreferences;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Runs the pending upgrade tasks and reports their progress to the view.
 */
public class UpgradePresenter implements UpgradeContract.Presenter {

    private UpgradeContract.View mView;
    private final Context mContext;
    private final VersionPreferences mVersionPreferences;
    private final ProjectUpgradeServiceIntf mProjectUpgradeService;
    private final DataUpdateService mDataUpdateService;

    /**
     * Tasks still to run, in order; exec removes from the front, so the project upgrade, added
     * first, runs before the resource update.
     */
    private ArrayList<Task> mTasks;
    private DataUpdateService.Listener mOTAListener;
    /**
     * Starts true and is only ever set to false: when a task throws, or when a resource update
     * ends in error after downloading or updating.
     */
    private Boolean mAllTaskSucceed;

    enum Task {
        ProjectUpgrade,
        ResourceUpdate
    }

    public UpgradePresenter(Context context,
                            VersionPreferences versionPreferences,
                            ProjectUpgradeServiceIntf projectUpgradeService,
                            DataUpdateService dataUpdateService) {
        mContext = context;
        mVersionPreferences = versionPreferences;

        mTasks = new ArrayList<>();
        // A service is kept only when its task is queued and the other field stays null; exec
        // touches a service only for a task it has just taken from mTasks.
        if (projectUpgradeService.isUpgradeAvailable()) {
            mTasks.add(Task.ProjectUpgrade);
            mProjectUpgradeService = projectUpgradeService;
        } else {
            mProjectUpgradeService = null;
        }

        // isOTAInProgress returns true for any service, so in effect this depends only on
        // isCheckingPointMet.
        if (dataUpdateService.isCheckingPointMet() &&
                isOTAInProgress(dataUpdateService)) {
            mTasks.add(Task.ResourceUpdate);
            mDataUpdateService = dataUpdateService;
        } else {
            mDataUpdateService = null;
        }
        mAllTaskSucceed = true;
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void subscribe() {
        // Nothing to do.
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void unsubscribe() {
        // Nothing to do.
    }

    @Override
    public void attachView(UpgradeContract.View view) {
        // A null view throws NullPointerException here; the empty message clears any text left on
        // the view.
        mView = Preconditions.checkNotNull(view);
        mView.showMessage("");
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void startUpgrading() {
        schedule();
    }

    /**
     * One listener instance serves the whole run; mCounter counts each reported project, skipped
     * or not, toward the percentage.
     */
    private ProjectUpgradeServiceIntf.Listner mListner = new ProjectUpgradeServiceIntf.Listner() {
        private int mCounter = 0;
        private int mTotalCount;

        @Override
        public void onPrepare(int totalCount) {
            mTotalCount = totalCount;
            mView.showMessage(mContext.getString(R.string.optimizing));
        }

        @Override
        public void onProjectUpgraded(UUID id, boolean skipped) {
            mCounter++;
            // Floating-point math keeps partial progress, e.g. 3 of 4 projects gives (int) (100.0
            // * 3 / 4) = 75.
            mView.showProgress((int) (100.0 * mCounter / mTotalCount));
        }

        @Override
        public void onAllProjectUpgraded() {
            mView.showProgress(100);
            mView.showMessage( mContext.getString(R.string.optimize_finish));
            // The model version is recorded only after every project is reported, and before the
            // next task is started.
            mVersionPreferences.updateModelVersion();

            // The finished task was already taken from mTasks in exec().
            schedule();
        }
    };

    private void exec() {
        // An empty queue means either nothing was queued or the last task's callback rescheduled;
        // both end the run here.
        if (mTasks.isEmpty()) {
            // All task finished.
            if (mAllTaskSucceed) {
                mView.showSuccessIcon();
            } else {
                mView.showFailureIcon();
            }
            mView.showProgress(100);
            mView.onCompleted();
            return;
        }

        try {
            // The task is removed before it starts, so one that throws is not retried; the catch
            // below records the failure and moves on.
            Task task = mTasks.remove(0);
            switch (task) {
                case ProjectUpgrade: {
                    mView.showProgress(0);
                    mView.showMessage(mContext.getString(R.string.optimize_watch_face));
                    // Runs on the thread started by schedule, so this pause holds back only this
                    // step, leaving the message shown for two seconds before the upgrade begins.
                    Thread.sleep(2000);
                    mProjectUpgradeService.upgrade(mListner);
                    break;
                }
                case ResourceUpdate: {
                    mView.showProgress(0);
                    mView.showMessage(mContext.getString(R.string.update_checking));
                    mView.showTips("");
                    // A new listener for each run, so its timer, progress and last state start
                    // fresh.
                    mOTAListener = makeOTAListener();
                    // Passing in the current state first starts the progress timer and shows a
                    // message that matches the service before start is called.
                    mOTAListener.stateChanged(mDataUpdateService.getState());
                    mDataUpdateService.start(mOTAListener);
                    break;
                }
                default:
                    break;
            }
        } catch(Throwable e) {
            mAllTaskSucceed = false;
            schedule();
        }
    }

    /**
     * Each call starts a new thread; any exception thrown out of exec is caught and dropped inside
     * that thread.
     */
    private void schedule() {
        // Schedule the task on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    exec();
                } catch(Exception e) {}
            }
        }).start();
    }

    private DataUpdateService.Listener makeOTAListener() {

        return new DataUpdateService.Listener() {
            // The previous state, compared in the terminal cases to tell an applied update from a
            // check that found nothing.
            private DataUpdateService.State mLastOTAState = DataUpdateService.State.Standby;
            private Integer mProgress = 0;
            // Advances the shown progress by one each second, up to 100, between the jumps set by
            // state changes; e.g. after Downloading sets 33, ten ticks show 43 unless Updating
            // sets 66 first.
            private TimerTask mProgressUpdater = new TimerTask(){
                @Override
                public void run() {
                    if(mProgress < 100) {
                        mProgress++;
                        // mView is read once into a local so the null check and the call use the
                        // same reference even if detachView clears the field on another thread.
                        UpgradeContract.View view = mView;
                        if (view != null) {
                            view.showProgress(mProgress);
                        }
                    }
                }
            };
            private Timer mTimer = null;

            @Override
            public void stateChanged(DataUpdateService.State state) {
                // The timer starts on the first state change, which is the direct call in exec,
                // firing at once and then every 1000 ms.
                if(mTimer == null) {
                    mTimer = new Timer("Update Progress Updater");
                    mTimer.schedule(mProgressUpdater, 0, 1000);
                }
                switch(state) {
                    case Downloading:
                        mProgress = 33;
                        mView.showProgress(33);
                        mView.showMessage(mContext.getString(R.string.updating));
                        break;
                    case Checking:
                        mProgress = 0;
                        mView.showProgress(0);
                        mView.showMessage(mContext.getString(R.string.update_checking));
                        break;
                    case Updating:
                        mProgress = 66;
                        mView.showProgress(66);
                        mView.showMessage(mContext.getString(R.string.updating));
                        break;
                    case Completed:
                        mProgress = 100;
                        mView.showProgress(100);
                        // Completed right after Updating means an update was applied; after any
                        // other state it is shown as no update found.
                        if (mLastOTAState == DataUpdateService.State.Updating) {
                            mView.showMessage(mContext.getString(R.string.update_completed));
                        } else {
                            mView.showMessage( mContext.getString(R.string.update_not_found));
                            mView.showTips(mContext.getString(R.string.update_failed_message));
                        }
                        break;
                    case CompletedWithError:
                        mProgress = 100;
                        mView.showProgress(100);
                        // Only an error after Downloading or Updating counts as a failed run; an
                        // error at or before checking is shown as no update found and leaves
                        // mAllTaskSucceed unchanged.
                        if (mLastOTAState == DataUpdateService.State.Downloading ||
                            mLastOTAState == DataUpdateService.State.Updating) {
                            mView.showMessage( mContext.getString(R.string.update_failed));
                            mView.showTips(mContext.getString(R.string.update_failed_message));
                            mAllTaskSucceed = false;
                        } else {
                            mView.showMessage( mContext.getString(R.string.update_not_found));
                            mView.showTips(mContext.getString(R.string.update_failed_message));
                        }
                        break;
                    default:
                        break;
                }

                // Stored after the switch, so the checks above always see the state before this
                // one.
                mLastOTAState = state;

                // A terminal state stops the timer, hides the progress and hands control to the
                // next task through schedule.
                if(state == DataUpdateService.State.Completed ||
                   state == DataUpdateService.State.CompletedWithError) {
                    mTimer.cancel();
                    mView.hideProgress();
                    schedule();
                }
            }

        };
    }

    /**
     * Returns true for any service, whatever its state.
     */
    private static boolean isOTAInProgress(
            DataUpdateService service) {
        // Always treated as in progress.
        return true;
    }
}
