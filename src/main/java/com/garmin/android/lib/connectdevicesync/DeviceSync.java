/*
 * Holds two enums used by the sync result and progress classes. Failure pairs each failure kind
 * with a fixed numeric code and a text; DeviceSyncResult stores the constant's name in a parcel
 * and writes getFailureCode beside it. ProgressVisibility gives each display mode an int, and a
 * static block indexes the modes by that int in a SparseArray when the enum class is first loaded.
 */
package com.garmin.android.lib.connectdevicesync;

import android.util.SparseArray;

public final class DeviceSync {

    public enum Failure {
        /**
         * DEFAULT alone uses -1, and the other constants run from 100 to 124 in declaration order,
         * one code each.
         */
        DEFAULT(-1, "server end points are not available"),
        SERVER_ENDPOINTS_NOT_FOUND(100, "server end points are not available"),
        INVALID_SERVER_ENDPOINT(101, "Invalid server endpoint"),
        SERVER_PROCESS_TOO_LONG(102, " Server process is too long"),
        SERVER_PROCESS_TIMEOUT(103, "Server process timed out"),
        NO_RESPONSE_ON_UPLOAD_CONFIG(104, "No response on upload config"),
        OMT_EXCEPTION_MESSAGE(105, "OMT exception"),
        EMPTY_SERVER_ENDPOINTS_DEFINITION(106, "Empty server endpoint definition"),
        TEMP_FILE_READ_FAILED(107, "Temp file read failed"),
        DOWNLOAD_QUEUE_BROWSE_FAILED(108, "Download queue browse failed"),
        DEVICE_MESSAGE_DOWNLOAD_FAILED(109, "Device message download failed"),
        INVALID_MESSAGE_DOWNLOAD_RESPONSE(110, "Invalid message download response"),
        FIT_FILE_CONTENT_NOT_FOUND(111, "Fit file content not found"),
        INVALID_SOFTWARE_UPDATE_FILE_URL(112, "Invalid software updare file url"),
        SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED(113, "Software update file download failed"),
        CONTENT_DOES_NOT_EXIST(114, "Content does not exist"),
        TEMP_FILE_WRITE_FAILED(115, "Temp file write failed"),
        INVALID_USER_CREDENTIAL(116, "Invalid user credential"),
        SERVER_FAILURE_RESPONSE_RECEIVED(117, "Server failure response received"),
        UNEXPECTED_SERVER_RESPONSE(118, "Unexpected server response"),
        EMPTY_SERVER_RESPONSE(119, "Empty server response"),
        JSON_EXCEPTION(120, "JSON exception"),
        NO_NETWORK_CONNECTIVITY(121, "No network connectivity"),
        REMOTE_DEVICE_EXCEPTION(122, "Remote device exception"),
        INTERNAL_EXCEPTION(123, "Internal exception"),
        SYNC_CANCELLED(124, "Sync cancelled");

        private final String value;
        /**
         * Set once by the constructor and only read through getFailureCode, so each constant's
         * code stays the number given in its declaration.
         */
        private int failureCode;
        private String exceptionDetails;

        Failure(int failureCode, String value) {
            this.failureCode = failureCode;
            this.value = value;
            this.exceptionDetails = null;
        }

        public int getFailureCode() {
            return this.failureCode;
        }
    }

    public enum ProgressVisibility
    {
        SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
        ALWAYS_SHOW_PROGRESS(1),
        INVISIBLE(2);

        private final int value;

        ProgressVisibility(int value) {
            this.value = value;
        }

        /**
         * Sized to the number of constants so the static block's puts need no growth; Java runs
         * enum static initializers after the constants exist, which makes values() usable here.
         */
        private static final SparseArray<ProgressVisibility> lookupByValue = new SparseArray<>(values().length);

        /**
         * Static initializers run in textual order, so this block must stay below lookupByValue's
         * declaration or put would run against a null field; distinct values keep each key mapped
         * to one mode.
         */
        static 
        {
            for (ProgressVisibility type : values()) 
            {
                lookupByValue.put(type.value, type);
            }
        }
    }
  
}
