/*
 * Carries the outcome of a sync across a Parcel: success flag, finish time, failure constant and
 * warning, after the inherited unit id and name. The failure travels as its enum name and is
 * turned back into a constant by setOverallFailureCode, so an unknown or missing name becomes
 * null.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSyncResult
    extends DeviceSyncResponse implements Parcelable {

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
        return this.finishTime;
    }
    
    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }
    
    public DeviceSync.Failure getOverallFailureCode() {
        return overallFailureCode;
    }
    
    /**
     * Enum.valueOf throws for a null or unmatched name, and the catch turns both into null:
     * "SYNC_CANCELLED" gives SYNC_CANCELLED, while "sync_cancelled" gives null because matching is
     * case-sensitive.
     */
    public void setOverallFailureCode(String overallFailureCodeName) {
        try {
            this.overallFailureCode = DeviceSync.Failure.valueOf(overallFailureCodeName);
        }catch (Exception e) {
            this.overallFailureCode = null;
        }
    }
    
    public String getExecutionWarning() {
        return executionWarning;
    }
    
    public void setExecutionWarning(String executionWarning) {
        this.executionWarning = executionWarning;
    }
    
    public void setFailureResponseName(String failureResponse)
    {
        
    }

    /**
     * Requires a non-null failure constant, otherwise it throws NullPointerException;
     * writeToParcel checks for null before calling it.
     */
    public int getFailureCode() {
        return overallFailureCode.getFailureCode();
    }

    public static final Creator<DeviceSyncResult> CREATOR
            = new Creator<DeviceSyncResult>() {

        // Reads fields in exactly the order writeToParcel writes them; any change to one side must
        // be mirrored on the other or later values are read from the wrong bytes.
        @Override
        public DeviceSyncResult createFromParcel(Parcel source) {

            DeviceSyncResult result = new DeviceSyncResult();
            result.setUnitId(source.readLong());
            result.setDeviceFullName(source.readString());
            // The writer emits 1 for success and 0 otherwise, so only 1 becomes true.
            result.setSuccessful(source.readByte() == 1);
            result.setFinishTime(source.readLong());
            result.setOverallFailureCode(source.readString());
            result.setExecutionWarning(source.readString());
            // The trailing int is passed on as decimal text: code 124 becomes "124", and a result
            // without a failure becomes "-1".
            result.setFailureResponseName(String.valueOf(source.readInt()));
            
            return result;
        }

        @Override
        public DeviceSyncResult[] newArray(int size) {
            return new DeviceSyncResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getUnitId());
        dest.writeString(getDeviceFullName());
        dest.writeByte((byte)(isSuccessful() ? 1 : 0));
        dest.writeLong(getFinishTime());
        // Null is written when there is no failure, and setOverallFailureCode maps it back to null
        // on the reading side.
        dest.writeString(getOverallFailureCode() != null ? getOverallFailureCode().name() : null );
        dest.writeString(getExecutionWarning());
        // -1 marks "no failure code" so this getFailureCode call never sees a null constant.
        dest.writeInt(getOverallFailureCode() != null ? getFailureCode() : -1);
    }
}
