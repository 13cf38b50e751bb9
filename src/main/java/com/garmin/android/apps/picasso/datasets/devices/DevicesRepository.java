/*
 * Loads device descriptions from JSON files in the devices resource directory, parses each with
 * DeviceDeserializer, and caches them by id in file order. getDevices defers the load until
 * subscription and fills the cache; getDeviceById answers from the cache when it is present and
 * otherwise filters getDevices. A locale change or external resource update notification drops the
 * cache, so the next subscription reads the files again.
 */
package com.garmin.android.apps.picasso.datasets.devices;

import com.garmin.android.apps.picasso.base.filesystem.File;
import com.garmin.android.apps.picasso.datasets.shapes.ShapesDataSource;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;
import com.garmin.android.apps.picasso.model.Device;
import com.garmin.android.apps.picasso.model.DeviceIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;
import com.google.common.base.Preconditions;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class DevicesRepository implements DevicesDataSource, NotificationCenter.NotificationCenterDelegate {
    private static final String DEVICES_DIRECTORY = "devices";

    private final ResourceLocator   mResourceLocator;
    private final ResourceLoader    mResourceLoader;
    private final ShapesDataSource  mShapesDataSource;
    /**
     * Null until a full load succeeds and again after an invalidating notification; a
     * LinkedHashMap, so values come out in file enumeration order.
     */
    private Map<String, DeviceIntf> mCachedDevices;

    public DevicesRepository(ShapesDataSource shapesDataSource,
                             ResourceLocator resourceLocator,
                             ResourceLoader resourceLoader) {
        mShapesDataSource = shapesDataSource;
        mResourceLocator = resourceLocator;
        mResourceLoader = resourceLoader;
    }

    /**
     * Gets all devices
     */
    @Override
    public Observable<DeviceIntf> getDevices() {
        // defer runs the load on each subscription rather than when getDevices is called, and an
        // exception thrown while parsing reaches the subscriber's onError.
        return Observable.defer(new Func0<Observable<DeviceIntf>>() {
            @Override
            public Observable<DeviceIntf> call() {
                if (mCachedDevices == null) {
                    // Cached only once every file has parsed, so a failed load is read again.
                    Map<String, DeviceIntf> devices = new LinkedHashMap<>();

                    for (DeviceIntf device : parseDevices()) {
                        // A duplicate id replaces the earlier device but keeps that device's
                        // original position in the map's order.
                        devices.put(device.getId(), device);
                    }
                    mCachedDevices = devices;
                }

                return Observable.from(mCachedDevices.values());
            }
        });
    }

    /**
     * Gets a device by id
     *
     * @param deviceId the id of the device
     */
    @Override
    public Observable<DeviceIntf> getDeviceById(final String deviceId) {
        Preconditions.checkNotNull(deviceId);

        // Emits at most the first matching device, or nothing if no id matches.
        if (mCachedDevices != null) {
            // The cache is checked when getDeviceById is called, so the returned observable holds
            // the device found at that moment even if the cache is cleared before subscription.
            DeviceIntf device = mCachedDevices.get(deviceId);
            return device != null ? Observable.just(device) : Observable.<DeviceIntf>empty();
        } else {
            // Subscribing also fills the cache.
            return getDevices().takeFirst(new Func1<DeviceIntf, Boolean>() {
                @Override
                public Boolean call(DeviceIntf device) {
                    // Ids are compared exactly with equals, with no case folding or trimming.
                    return device.getId().equals(deviceId);
                }
            });
        }
    }

    /**
     * Reads every file the locator lists under the devices directory, in the locator's order, with
     * a new Gson per file; a file that fails to parse stops the whole loop.
     */
    private List<Device> parseDevices() {
        List<Device> result = new ArrayList<>();

        for (String fileName : mResourceLocator.enumerateResources(DEVICES_DIRECTORY)) {
            File devicePath = mResourceLocator.locateResource(fileName);
            String deviceJson = mResourceLoader.getText(devicePath);

            Device device = new GsonBuilder().registerTypeAdapter(Device.class, new DeviceDeserializer(mShapesDataSource)).create().fromJson(deviceJson, Device.class);
            result.add(device);
        }

        return result;
    }

    @Override
    public void onReceivedNotification(int notification, Object... args) {
        // Any other notification leaves the cache in place.
        if (notification == NotificationCenter.LocaleChanged || notification == NotificationCenter.ExternalResourceUpdated) {
            mCachedDevices = null;
        }
    }
}
