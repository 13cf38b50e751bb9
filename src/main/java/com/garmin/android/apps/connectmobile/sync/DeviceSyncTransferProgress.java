/*
 * Carries a snapshot of sync transfer progress as a Parcelable. On top of the inherited device
 * identity it holds upload and download size and file counters, a software-update flag, an overall
 * progress figure and a progress display mode. The mode is kept as an enum name string rather than
 * a constant, so the three boolean checks compare names and getProgressVisibility maps the name
 * back with a fallback. writeToParcel and CREATOR move fourteen values in one fixed order that
 * both sides must keep.
 */
package com.garmin.android.apps.connectmobile.sync;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceSyncTransferProgress extends DeviceSyncResponse implements Parcelable {

    /**
     * A value of -1 marks a counter that was never set, as distinct from a real 0. The same holds
     * for the download counters.
     */
    private long uploadCumulativeFileSize = -1;
    private long uploadTotalFileSize = -1;
    private int uploadCumulativeFileCount = -1;
    private int uploadTotalFileCount = -1;

    private long downloadCumulativeFileSize = -1;
    private long downloadTotalFileSize = -1;
    private int downloadCumulativeFileCount = -1;
    private int downloadTotalFileCount = -1;

    private boolean processingSoftwareUpdate = false;
    /**
     * Starts at 0 and is passed through unchanged; no method here derives it from the counters.
     */
    private float totalProgressByFileSize = 0.f;
    /**
     * Defaults to the ALWAYS_SHOW_PROGRESS name, the same value that setProgressVisibility and
     * getProgressVisibility fall back to.
     */
    private String progressVisibilityEnumName = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name();

    /**
     * These counter accessors are marked deprecated, but writeToParcel and CREATOR still read and
     * write them, so removing them changes the parcel layout.
     */
    @Deprecated
    public long getUploadCumulativeFileSize() {
        return uploadCumulativeFileSize;
    }

    @Deprecated
    public void setUploadCumulativeFileSize(long uploadCumulativeFileSize) {
        this.uploadCumulativeFileSize = uploadCumulativeFileSize;
    }

    @Deprecated
    public long getUploadTotalFileSize() {
        return uploadTotalFileSize;
    }

    @Deprecated
    public void setUploadTotalFileSize(long uploadTotalFileSize) {
        this.uploadTotalFileSize = uploadTotalFileSize;
    }

    @Deprecated
    public int getUploadCumulativeFileCount() {
        return uploadCumulativeFileCount;
    }

    @Deprecated
    public void setUploadCumulativeFileCount(int uploadCumulativeFileCount) {
        this.uploadCumulativeFileCount = uploadCumulativeFileCount;
    }

    @Deprecated
    public int getUploadTotalFileCount() {
        return uploadTotalFileCount;
    }

    @Deprecated
    public void setUploadTotalFileCount(int uploadTotalFileCount) {
        this.uploadTotalFileCount = uploadTotalFileCount;
    }

    @Deprecated
    public long getDownloadCumulativeFileSize() {
        return downloadCumulativeFileSize;
    }

    @Deprecated
    public void setDownloadCumulativeFileSize(long downloadCumulativeFileSize) {
        this.downloadCumulativeFileSize = downloadCumulativeFileSize;
    }

    @Deprecated
    public long getDownloadTotalFileSize() {
        return downloadTotalFileSize;
    }

    @Deprecated
    public void setDownloadTotalFileSize(long downloadTotalFileSize) {
        this.downloadTotalFileSize = downloadTotalFileSize;
    }

    @Deprecated
    public int getDownloadCumulativeFileCount() {
        return downloadCumulativeFileCount;
    }

    @Deprecated
    public void setDownloadCumulativeFileCount(int downloadCumulativeFileCount) {
        this.downloadCumulativeFileCount = downloadCumulativeFileCount;
    }

    @Deprecated
    public int getDownloadTotalFileCount() {
        return downloadTotalFileCount;
    }

    @Deprecated
    public void setDownloadTotalFileCount(int downloadTotalFileCount) {
        this.downloadTotalFileCount = downloadTotalFileCount;
    }

    public boolean isProcessingSoftwareUpdate() {
        return processingSoftwareUpdate;
    }

    public void setProcessingSoftwareUpdate(boolean processingSoftwareUpdate) {
        this.processingSoftwareUpdate = processingSoftwareUpdate;
    }

    public float getTotalProgressByFileSize() {
        return totalProgressByFileSize;
    }

    public void setTotalProgressByFileSize(float totalProgressByFileSize) {
        this.totalProgressByFileSize = totalProgressByFileSize;
    }

    /**
     * Calling equals on the constant's name means a null stored name gives false instead of
     * throwing. If a parcel carried an unknown name such as "FOO", all three checks return false
     * while getProgressVisibility still reports ALWAYS_SHOW_PROGRESS.
     */
    public boolean showProgressOnlyWhenFilesFound() {
        return DeviceSync.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND.name().equals(getProgressVisibilityEnumName());
    }

    public boolean alwaysShowProgress() {
        return DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name().equals(getProgressVisibilityEnumName());
    }

    public boolean invisibleProgress() {
        return DeviceSync.ProgressVisibility.INVISIBLE.name().equals(getProgressVisibilityEnumName());
    }

    private String getProgressVisibilityEnumName() {
        return progressVisibilityEnumName;
    }

    /**
     * Private, but the nested CREATOR can still call it. This lets a parcel restore any raw name,
     * including null or unknown text.
     */
    private void setProgressVisibilityEnumName(String progressVisibilityEnumName) {
        this.progressVisibilityEnumName = progressVisibilityEnumName;
    }

    /**
     * A null or unknown stored name becomes ALWAYS_SHOW_PROGRESS through the two-argument valueOf.
     */
    public DeviceSync.ProgressVisibility getProgressVisibility() {
        return DeviceSync.ProgressVisibility.valueOf(getProgressVisibilityEnumName(), DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS);
    }

    public void setProgressVisibility(DeviceSync.ProgressVisibility progressVisibility) {
        // A null argument is replaced by ALWAYS_SHOW_PROGRESS, so this setter always stores the
        // name of a real constant.
        progressVisibility = (progressVisibility == null) ? DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS : progressVisibility;
        setProgressVisibilityEnumName(progressVisibility.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is identity, then upload size, total size, count and total count, then
        // the same four for download, then the flag, the progress figure and the mode name.
        // createFromParcel reads in exactly this order, and reordering either side shifts every
        // later field.
        dest.writeString(getMacAddress());
        dest.writeLong(getUnitId());
        dest.writeString(getBluetoothFriendlyName());
        dest.writeLong(getUploadCumulativeFileSize());
        dest.writeLong(getUploadTotalFileSize());
        dest.writeInt(getUploadCumulativeFileCount());
        dest.writeInt(getUploadTotalFileCount());
        dest.writeLong(getDownloadCumulativeFileSize());
        dest.writeLong(getDownloadTotalFileSize());
        dest.writeInt(getDownloadCumulativeFileCount());
        dest.writeInt(getDownloadTotalFileCount());
        // The flag travels as the byte 1 or 0 and is read back with == 1.
        dest.writeByte((byte) (isProcessingSoftwareUpdate() ? 1 : 0));
        dest.writeFloat(getTotalProgressByFileSize());
        // The raw name is written as it is, so an unknown or null name survives the round trip
        // unchanged.
        dest.writeString(getProgressVisibilityEnumName());
    }

    public static final Creator<DeviceSyncTransferProgress> CREATOR = new Creator<DeviceSyncTransferProgress>() {

        @Override
        public DeviceSyncTransferProgress createFromParcel(Parcel source) {
            DeviceSyncTransferProgress data = new DeviceSyncTransferProgress();
            data.setMacAddress(source.readString());
            data.setUnitId(source.readLong());
            data.setBluetoothFriendlyName(source.readString());
            data.setUploadCumulativeFileSize(source.readLong());
            data.setUploadTotalFileSize(source.readLong());
            data.setUploadCumulativeFileCount(source.readInt());
            data.setUploadTotalFileCount(source.readInt());
            data.setDownloadCumulativeFileSize(source.readLong());
            data.setDownloadTotalFileSize(source.readLong());
            data.setDownloadCumulativeFileCount(source.readInt());
            data.setDownloadTotalFileCount(source.readInt());
            data.setProcessingSoftwareUpdate(source.readByte() == 1);
            data.setTotalProgressByFileSize(source.readFloat());
            // Restores the name directly, so none of the null fallback in setProgressVisibility
            // applies here.
            data.setProgressVisibilityEnumName(source.readString());
            return data;
        }

        @Override
        public DeviceSyncTransferProgress[] newArray(int size) {
            return new DeviceSyncTransferProgress[size];
        }
    };
}
