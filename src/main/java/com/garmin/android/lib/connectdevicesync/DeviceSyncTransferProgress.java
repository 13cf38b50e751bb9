/*
 * Snapshot of a sync's transfer progress that crosses process boundaries as a Parcel: upload and
 * download byte sizes and file counts, a software-update flag, an overall fraction and a
 * progress-visibility mode. Every counter starts at -1 until set. The visibility mode is kept as a
 * ProgressVisibility constant name in a string whose accessors are private, so it can change only
 * when the object is rebuilt from a parcel; otherwise it stays ALWAYS_SHOW_PROGRESS.
 * createFromParcel and writeToParcel must handle fields in the same order and with the same types.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceSyncTransferProgress extends DeviceSyncResponse implements Parcelable{
    
    /**
     * Sizes are long and counts are int throughout; the parcel code reads and writes each with the
     * matching width, so changing a field's type means changing both methods.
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
     * Starts at 0 rather than -1, and no range is enforced by the setter; the value is carried as
     * given.
     */
    private float totalProgressByFileSize = 0;
    /**
     * Stored as the constant's name, not the enum, so it can be written with writeString; it is
     * the last value in the parcel.
     */
    private String progressVisibilityEnumName = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS.name();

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
     * Private, and read only by writeToParcel within this class.
     */
    private String getProgressVisibilityEnumName()
    {
        return progressVisibilityEnumName;
    }
    
    /**
     * Private, and called only by CREATOR, which stores the string read from the parcel as is,
     * without checking that it names a constant.
     */
    private void setProgressVisibilityEnumName(String progressVisibilityEnumName)
    {
        this.progressVisibilityEnumName= progressVisibilityEnumName;
    }

    public static final Creator<DeviceSyncTransferProgress> CREATOR = new Creator<DeviceSyncTransferProgress>() {
       @Override
       public DeviceSyncTransferProgress createFromParcel(Parcel source) {
           DeviceSyncTransferProgress result = new DeviceSyncTransferProgress();
           result.setUnitId(source.readLong());
           result.setDeviceFullName(source.readString());
           result.setUploadCumulativeFileSize(source.readLong());
           result.setUploadTotalFileSize(source.readLong());
           result.setUploadCumulativeFileCount(source.readInt());
           result.setUploadTotalFileCount(source.readInt());
           result.setDownloadCumulativeFileSize(source.readLong());
           result.setDownloadTotalFileSize(source.readLong());
           result.setDownloadCumulativeFileCount(source.readInt());
           result.setDownloadTotalFileCount(source.readInt());
           // writeToParcel writes 1 for true and 0 for false, so any other byte would read as
           // false.
           result.setProcessingSoftwareUpdate(source.readByte() == 1);
           result.setTotalProgressByFileSize(source.readFloat());
           result.setProgressVisibilityEnumName(source.readString());
           return result;
       }

       @Override
       public DeviceSyncTransferProgress[] newArray(int size) {
           return new DeviceSyncTransferProgress[size];
       }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the deprecated getters for the eight counters, so those values are still carried
     * through every parcel; a field added here needs the same position and type in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getUnitId());
        dest.writeString(getDeviceFullName());
        dest.writeLong(getUploadCumulativeFileSize());
        dest.writeLong(getUploadTotalFileSize());
        dest.writeInt(getUploadCumulativeFileCount());
        dest.writeInt(getUploadTotalFileCount());
        dest.writeLong(getDownloadCumulativeFileSize());
        dest.writeLong(getDownloadTotalFileSize());
        dest.writeInt(getDownloadCumulativeFileCount());
        dest.writeInt(getDownloadTotalFileCount());
        dest.writeByte((byte)(isProcessingSoftwareUpdate() ? 1 : 0));
        dest.writeFloat(getTotalProgressByFileSize());
        // The default name is written whenever the visibility has never been set.
        dest.writeString(getProgressVisibilityEnumName());
    }
}
