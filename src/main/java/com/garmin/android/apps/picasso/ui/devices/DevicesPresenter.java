/*
 * Loads devices for the view and routes user actions back to it. subscribe() and refresh() both
 * start a load that collects every device from the data source off the main thread, sorts them by
 * name and delivers one list on the main thread. unsubscribe() cancels a running load, and
 * selection and update requests go straight to the attached view, so they need a view between
 * attachView and detachView.
 */
package com.garmin.android.apps.picasso.ui.devices;

import com.garmin.android.apps.picasso.datasets.devices.DevicesDataSource;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.google.common.base.Preconditions;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Listens to user actions from the UI ( {@link DevicesFragment}), retrieves the data and updates
 * the UI as required.
 */
public class DevicesPresenter implements DevicesContract.Presenter {

  private final DevicesDataSource mDevicesDataSource;

  private DevicesContract.View mView;
  private CompositeSubscription mSubscriptions;

  private boolean mFirstLoad = true;

  DevicesPresenter(DevicesDataSource dataSource) {
    mDevicesDataSource = dataSource;
    mSubscriptions = new CompositeSubscription();
  }

  @Override
  public void selectDevice(DeviceIntf device) {
    mView.showGalleryUi(device);
  }

  @Override
  public void requestUpdate() {
    mView.showUpdateUI();
  }

  @Override
  public void refresh() {
    loadDevices();
  }

  @Override
  public void attachView(DevicesContract.View view) {
    mView = Preconditions.checkNotNull(view);
  }

  @Override
  public void subscribe() {
    loadDevices();
    mFirstLoad = false;
  }

  @Override
  public void unsubscribe() {
    mSubscriptions.clear();
  }

  @Override
  public void detachView() {
    mView = null;
  }

  private void loadDevices() {
    // Cancels any load still running so that only the newest one can reach the view.
    mSubscriptions.clear();

    // toSortedList waits for the source to complete and emits a single list, empty if there were
    // no devices; names compare ignoring case, so "fenix", "Edge", "approach" become "approach",
    // "Edge", "fenix".
    final Subscription subscription = mDevicesDataSource.getDevices()
        .toSortedList(
            new Func2<DeviceIntf, DeviceIntf, Integer>() {
              @Override
              public Integer call(DeviceIntf left, DeviceIntf right) {
                return left.getName().compareToIgnoreCase(right.getName());
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DevicesSubscriber());
    mSubscriptions.add(subscription);
  }

  private final class DevicesSubscriber extends Subscriber<List<DeviceIntf>> {

    @Override
    public void onCompleted() {

    }

    /**
     * A failed load is only logged, so the view keeps whatever it showed before.
     */
    @Override
    public void onError(Throwable e) {
        Timber.e(e, "Failed to load devices");
    }

    @Override
    public void onNext(List<DeviceIntf> devices) {
      mView.showDevices(devices);
    }
  }
}
