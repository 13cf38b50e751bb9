package com.garmin.android.apps.picasso.ui.userdevices;

import com.garmin.android.apps.picasso.base.filesystem.FileUtils;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.util.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers which user devices have had their firmware checked. The set is kept in memory and
 * saved to a JSON cache file.
 */
public class DeviceFirmwareChecker {

    private final Paths mPaths;

    // Ids of the user devices that have already been checked.
    // They are loaded from a file on init and then stored until shutdown
    private Set<Long> mCheckedUserDeviceIds = new HashSet<>();

    public DeviceFirmwareChecker(Paths paths) {
        mPaths = paths;
    }

    /**
     * Adds the cached ids to the set. A missing file, bad JSON or a null parse result throws, is
     * ignored, and leaves the set unchanged.
     */
    public void initialize() {
        try {
            String cacheStr = FileUtils.read(mPaths.getDeviceFirmwareCheckCacheFile(), Constants.CHARSET_UTF8);
            Type type = new TypeToken<List<Long>>(){}.getType();
            List<Long> cachedValues = new Gson().fromJson(cacheStr, type);
            mCheckedUserDeviceIds.addAll(cachedValues);
        } catch(Exception e) {
            // A missing or unreadable cache file is ignored.
        }
    }

    /**
     * Unboxed to Long for the lookup. Adding the same id twice with check() has no further effect.
     */
    public boolean checked(long userDeviceId) {
        return mCheckedUserDeviceIds.contains(userDeviceId);
    }

    public void check(long userDeviceId) {
        mCheckedUserDeviceIds.add(userDeviceId);
    }

    /**
     * Stores the set of checked userDeviceIds
     * to a plaintext json file, if it is not empty.
     * */
    public void shutdown() {
        // The set is written as a JSON array, which initialize() reads back as a List of Long. An
        // empty set writes nothing, so an older file stays on disk.
        if(!mCheckedUserDeviceIds.isEmpty()) {
            String jsonStr = new Gson().toJson(mCheckedUserDeviceIds);
            FileUtils.write(mPaths.getDeviceFirmwareCheckCacheFile(), jsonStr, Constants.CHARSET_UTF8);
        }
    }
}
