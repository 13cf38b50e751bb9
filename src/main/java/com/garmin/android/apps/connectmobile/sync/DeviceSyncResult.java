/*
 * Carries the outcome of one device sync as a Parcelable so it can cross process boundaries. On
 * top of the inherited device identity it holds a success flag, a finish time, an overall Failure
 * and an execution warning. writeToParcel and CREATOR must write and read the same fields in the
 * same order. The failure travels as its enum name and is turned back into a constant by the
 * String setter.
 */
package com.garmin.android.apps.connectmobile.sync;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSyncResult extends DeviceSyncResponse implements Parcelable {

    private boolean successful = false;
    private long finishTime = -1;
    private DeviceSync.Failure overallFailureCode = null;
    private String executionWarning = null;
    private String syncfailureResponseName = "";

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public DeviceSync.Failure getOverallFailureCode() {
        return overallFailureCode;
    }

    public void setOverallFailureCode(DeviceSync.Failure overallFailureCode) {
        this.overallFailureCode = overallFailureCode;
    }

    /**
     * Enum.valueOf throws for null or an unknown name, so a parcel that carried null (no failure)
     * or an unrecognised name leaves the field null.
     */
    public void setOverallFailureCode(String overallFailureCode) {
        try {
            this.overallFailureCode = DeviceSync.Failure.valueOf(overallFailureCode);
        } catch (Exception e) {
            this.overallFailureCode = null;
        }
    }

    public void setFailureResponseName(String syncfailureResponseName) {
        // no-op
    }

    public String getExecutionWarning() {
        return executionWarning;
    }

    public void setExecutionWarning(String executionWarning) {
        this.executionWarning = executionWarning;
    }

    /**
     * Dereferences overallFailureCode, so it throws when no failure is set; writeToParcel checks
     * for null before calling it.
     */
    public int getFailureCode() {
        return overallFailureCode.getFailureCode();
    }

    /**
     * Returns true only when the warning text equals the name "SERVER_PROCESS_TIMEOUT"; a null
     * warning gives false.
     */
    public boolean hasServerProcessingTimeoutOccurred() {
        return executionWarning != null &&
                DeviceSync.Failure.SERVER_PROCESS_TIMEOUT.name().equals(executionWarning);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMacAddress());
        dest.writeLong(getUnitId());
        dest.writeString(getBluetoothFriendlyName());
        // The boolean travels as a byte, 1 for true and 0 for false, which matches the == 1 test
        // on read.
        dest.writeByte((byte) (isSuccessful() ? 1 : 0));
        dest.writeLong(getFinishTime());
        dest.writeString(getOverallFailureCode() != null ? getOverallFailureCode().name() :
                null);
        dest.writeString(getExecutionWarning());
        // Writes the numeric failure code, or INVALID_VALUE when no failure is set.
        // createFromParcel must still consume this int last to keep the read order aligned.
        dest.writeInt(getOverallFailureCode() != null ? getFailureCode() : INVALID_VALUE);
    }

    public static final Creator<DeviceSyncResult> CREATOR = new Creator<DeviceSyncResult>() {
        @Override
        public DeviceSyncResult createFromParcel(Parcel source) {
            DeviceSyncResult data = new DeviceSyncResult();
            data.setMacAddress(source.readString());
            data.setUnitId(source.readLong());
            data.setBluetoothFriendlyName(source.readString());
            data.setSuccessful(source.readByte() == 1);
            data.setFinishTime(source.readLong());
            data.setOverallFailureCode(source.readString());
            data.setExecutionWarning(source.readString());
            // Consumes the trailing int written from the failure code so that the read order
            // matches the write order.
            data.setFailureResponseName(String.valueOf(source.readInt()));
            return data;
        }

        @Override
        public DeviceSyncResult[] newArray(int size) {
            return new DeviceSyncResult[size];
        }
    };
}
