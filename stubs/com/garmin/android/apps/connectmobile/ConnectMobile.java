// Stand-in for the companion phone app (package com.garmin.android.apps.connectmobile), which links the watches to
// the vendor account: the account signed in to it, the apps it trusts with its device sync, and the watches paired
// with it. Its device-sync service (DeviceSyncBinder) syncs a watch: it fetches the watch app the face-building
// server built for that watch and installs it while the watch stays connected and has room. Its devices provider
// (DevicesProvider) lists the paired watches.
package com.garmin.android.apps.connectmobile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.LongFunction;

public class ConnectMobile {

    public static final String PACKAGE = "com.garmin.android.apps.connectmobile";

    /** A watch paired with the phone. */
    public static class Watch {
        public final long unitId;
        public final String macAddress;
        public boolean connected = true;
        public long freeBytes;
        public final List<byte[]> installed = new ArrayList<>();

        Watch(long unitId, String macAddress, long freeBytes) {
            this.unitId = unitId;
            this.macAddress = macAddress;
            this.freeBytes = freeBytes;
        }
    }

    private final LongFunction<byte[]> mBuiltApps;
    private final Set<String> mTrusted = new HashSet<>();
    private final List<Watch> mWatches = new ArrayList<>();
    private Long mProfileId;

    /** builtApps: where a sync downloads a watch's new app from, by unit id (null: none waiting). */
    public ConnectMobile(LongFunction<byte[]> builtApps) {
        mBuiltApps = builtApps;
    }

    public void trust(String packageName) {
        mTrusted.add(packageName);
    }

    /** Signs the account with this profile id in (null signs out). */
    public void signIn(Long profileId) {
        mProfileId = profileId;
    }

    public Watch pair(long unitId, String macAddress, long freeBytes) {
        Watch watch = new Watch(unitId, macAddress, freeBytes);
        mWatches.add(watch);
        return watch;
    }

    public List<Watch> watches() {
        return mWatches;
    }

    boolean trusts(String packageName) {
        return mTrusted.contains(packageName);
    }

    Long profileId() {
        return mProfileId;
    }

    Watch watch(String macAddress) {
        for (Watch watch : mWatches) {
            if (watch.macAddress.equals(macAddress)) {
                return watch;
            }
        }
        return null;
    }

    byte[] builtAppFor(long unitId) {
        return mBuiltApps.apply(unitId);
    }
}
