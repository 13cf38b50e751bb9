/*
 * Gathers the constants and enums that device sync code shares: storage directory paths, log and
 * thread name prefixes, action and extra-key strings, integer outcome codes, request denial
 * reasons, failure codes with message texts, and progress display modes. The only mutable state
 * here is the exception text that can be set on a Failure constant. Failure and ProgressVisibility
 * each add a two-argument valueOf that turns a null or unknown name into a default chosen by the
 * caller. DeviceSyncTransferProgress uses that form to turn its stored mode name back into a
 * constant, and DeviceSyncResult writes Failure names and codes into its parcel.
 */
package com.garmin.android.apps.connectmobile.sync;

import android.util.SparseArray;

public final class DeviceSync {

    /**
     * Upload paths nest under this root, so UPLOAD_DIR_REGULAR_DELIVERY resolves to
     * "/uploads/regular" and the guaranteed one to "/uploads/guaranteed"; changing the root moves
     * both.
     */
    public static final String UPLOAD_DIR = "/uploads";
    public static final String UPLOAD_DIR_REGULAR_DELIVERY = UPLOAD_DIR + "/regular";
    public static final String UPLOAD_DIR_GUARANTEED_DELIVERY = UPLOAD_DIR + "/guaranteed";
    public static final String DOWNLOAD_DIR = "/downloads";

    public static final String TAG_PREFIX = "SYNC#";
    public static final String THREAD_PREFIX = "SYNC_";

    /**
     * Every action and extra key below is this private prefix followed by the key's own constant
     * name. Receivers must match the full prefixed string, not the bare name.
     */
    private static final String INTENT_PREFIX = "com.garmin.android.devicesync.";

    /**
     * The private constructor stops the holder from being instantiated, so every member is reached
     * statically.
     */
    private DeviceSync() {
    }

    /**
     * Although this is declared as an inner class, its fields are compile-time constants, so they
     * are read as DeviceSync.Broadcasts.NAME without any DeviceSync instance.
     */
    public final class Broadcasts {

        public static final String ACTION_SYNC_REQUEST_DENIED    = INTENT_PREFIX + "ACTION_SYNC_REQUEST_DENIED";

        public static final String ACTION_DEVICE_SYNC_STARTED    = INTENT_PREFIX + "ACTION_DEVICE_SYNC_STARTED";
        public static final String ACTION_DEVICE_SYNC_FINISHED   = INTENT_PREFIX + "ACTION_DEVICE_SYNC_FINISHED";

        public static final String ACTION_DEVICE_SYNC_TRANSFER_PROGRESS = INTENT_PREFIX + "ACTION_DEVICE_SYNC_TRANSFER_PROGRESS";

        public static final String ACTION_FILE_PROCESSING_STARTED      = INTENT_PREFIX + "ACTION_FILE_PROCESSING_STARTED";
        public static final String ACTION_FILE_PROCESSING_FINISHED     = INTENT_PREFIX + "ACTION_FILE_PROCESSING_FINISHED";
        public static final String ACTION_MESSAGE_PROCESSING_STARTED   = INTENT_PREFIX + "ACTION_MESSAGE_PROCESSING_STARTED";
        public static final String ACTION_MESSAGE_PROCESSING_FINISHED  = INTENT_PREFIX + "ACTION_MESSAGE_PROCESSING_FINISHED";

        public static final String EXTRA_SYNC_REQUEST_STATUS    = INTENT_PREFIX + "EXTRA_SYNC_REQUEST_STATUS";
        public static final String EXTRA_DEVICE_SYNC_FINISH_TIME   = INTENT_PREFIX + "EXTRA_DEVICE_SYNC_FINISH_TIME";
        public static final String EXTRA_OVERALL_STATUS             = INTENT_PREFIX + "EXTRA_OVERALL_STATUS";
        public static final String EXTRA_OVERALL_FAILURE_CODE       = INTENT_PREFIX + "EXTRA_OVERALL_FAILURE_CODE";
        public static final String EXTRA_UPLOAD_STATUS              = INTENT_PREFIX + "EXTRA_UPLOAD_STATUS";
        public static final String EXTRA_UPLOAD_FAILURE_CAUSE       = INTENT_PREFIX + "EXTRA_UPLOAD_FAILURE_CAUSE";
        public static final String EXTRA_UPLOAD_FAILURE_REASON      = INTENT_PREFIX + "EXTRA_UPLOAD_FAILURE_REASON";
        public static final String EXTRA_UPLOAD_SUCCESS_REASON      = INTENT_PREFIX + "EXTRA_UPLOAD_SUCCESS_REASON";
        public static final String EXTRA_DOWNLOAD_STATUS            = INTENT_PREFIX + "EXTRA_DOWNLOAD_STATUS";
        public static final String EXTRA_DOWNLOAD_FAILURE_CAUSE     = INTENT_PREFIX + "EXTRA_DOWNLOAD_FAILURE_CAUSE";
        public static final String EXTRA_DOWNLOAD_FAILURE_REASON    = INTENT_PREFIX + "EXTRA_DOWNLOAD_FAILURE_REASON";
        public static final String EXTRA_DOWNLOAD_SUCCESS_REASON    = INTENT_PREFIX + "EXTRA_DOWNLOAD_SUCCESS_REASON";
        public static final String EXTRA_EXECUTION_WARNING          = INTENT_PREFIX + "EXTRA_EXECUTION_WARNING";
        public static final String EXTRA_REMOTE_DEVICE_ID             = INTENT_PREFIX + "EXTRA_REMOTE_DEVICE_ID";
        public static final String EXTRA_REMOTE_DEVICE_BLUETOOTH_FRIENDLY_NAME = INTENT_PREFIX + "EXTRA_REMOTE_DEVICE_BLUETOOTH_FRIENDLY_NAME";
        public static final String EXTRA_REMOTE_DEVICE_MAC_ADDRESS = INTENT_PREFIX + "EXTRA_REMOTE_DEVICE_MAC_ADDRESS";
        public static final String EXTRA_PROCESSING_SOFTWARE_UPDATE = INTENT_PREFIX + "EXTRA_PROCESSING_SOFTWARE_UPDATE";
        public static final String EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE = INTENT_PREFIX + "EXTRA_TOTAL_PROGRESS_BY_FILE_SIZE";
        public static final String EXTRA_MESSAGE_TYPE               = INTENT_PREFIX + "EXTRA_MESSAGE_TYPE";
        public static final String EXTRA_FILE_DATA_TYPE             = INTENT_PREFIX + "EXTRA_FILE_DATA_TYPE";
        public static final String EXTRA_FILE_DATA_SUB_TYPE         = INTENT_PREFIX + "EXTRA_FILE_DATA_SUB_TYPE";
        public static final String EXTRA_PROGRESS_VISIBILITY        = INTENT_PREFIX + "EXTRA_PROGRESS_VISIBILITY";
        public static final String EXTRA_TIME_SYNC_STATUS = INTENT_PREFIX + "EXTRA_TIME_SYNC_STATUS";
        public static final String EXTRA_TIME_SYNC_FAILURE_CAUSE = INTENT_PREFIX + "EXTRA_TIME_SYNC_FAILURE_CAUSE";
        public static final String EXTRA_TIME_SYNC_FAILURE_REASON = INTENT_PREFIX + "EXTRA_TIME_SYNC_FAILURE_REASON";

    }

    /**
     * The outcome codes 0, 1 and 2 are plain ints, so nothing checks that a stored value is one of
     * them.
     */
    public final class SyncResult {
        public static final int SUCCESSFUL = 0;
        public static final int FAILED = 1;
        public static final int NOT_STARTED = 2;
    }

    public enum SyncRequestStatus {
        DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED,
        DENIED_SYNC_CURRENTLY_IN_PROGRESS,
        DENIED_INVALID_USER_CREDENTIAL,
        DENIED_DEVICE_NOT_CONNECTED,
        DENIED_NO_INTERNET_CONNECTIVITY,
    }

    /**
     * Each constant pairs a numeric code with a message text. DEFAULT is -1 and the others run
     * from 100 to 124. The code is what DeviceSyncResult writes into its parcel.
     */
    public enum Failure {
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

        SYNC_CANCELLED(124, "Sync cancelled"),

        /**
         * The lone semicolon ends the constant list so that the fields and methods below can
         * follow.
         */
        ;

        /**
         * Finds the enum which matches with given enum name.
         * If found returns the corresponding enum, otherwise returns defaultFailure.
         */
        public static Failure valueOf(String enumName, Failure defaultFailure) {
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for null, and the catch turns both into defaultFailure. For
            // example, valueOf("SYNC_CANCELLED", DEFAULT) gives SYNC_CANCELLED and valueOf("nope",
            // DEFAULT) gives DEFAULT.
            try {
                Failure enumValue = Failure.valueOf(enumName);
                return (enumValue != null) ? enumValue : defaultFailure;
            } catch (Exception e) {
                return defaultFailure;
            }
        }

        public int getFailureCode() {
            return failureCode;
        }

        // Exception details attached to this failure
        private String exceptionDetails;

        // Integer code
        private int failureCode;
        private final String value;

        /**
         * Exception details start out null, and only setExceptionDetails changes them.
         */
        Failure(int failureCode, String value) {
            this.failureCode = failureCode;
            this.value = value;
            this.exceptionDetails = null;
        }

        public String getValue() {
            return this.value;
        }

        public String getExceptionDetails() {
            return exceptionDetails;
        }

        /**
         * This writes to the enum constant itself, which is a single shared instance. Details set
         * here are therefore seen through every reference to that constant until they are
         * replaced.
         */
        public void setExceptionDetails(String exceptionDetails) {
            this.exceptionDetails = exceptionDetails;
        }

    }

    public enum ProgressVisibility {
        SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND(0),
        ALWAYS_SHOW_PROGRESS(1),
        INVISIBLE(2);

        /**
         * Maps each constant's int value to the constant and is sized to the number of constants.
         * The static block fills it once when the enum class initialises, after all the constants
         * exist.
         */
        private static final SparseArray<ProgressVisibility> lookupByValue = new SparseArray<ProgressVisibility>(
                values().length);
        static {
            for (ProgressVisibility item : values()) {
                lookupByValue.put(item.value, item);
            }
        }

        private final int value;

        ProgressVisibility(int value) {
            this.value = value;
        }

        /**
         * Narrows the stored int to a byte; the values 0 to 2 fit without change.
         */
        public byte getValue() {
            return (byte) value;
        }

        /**
         * Finds the enum which matches with given enum name.
         * If found returns the corresponding enum, otherwise returns defaultProgressVisibility.
         */
        public static ProgressVisibility valueOf(String enumName, ProgressVisibility defaultProgressVisibility) {
            // Uses the same fallback as Failure.valueOf: Enum.valueOf throws for a null or unknown
            // name, and the catch returns defaultProgressVisibility.
            try {
                ProgressVisibility enumValue = ProgressVisibility.valueOf(enumName);
                return (enumValue != null) ? enumValue : defaultProgressVisibility;
            } catch (Exception e) {
                return defaultProgressVisibility;
            }
        }
    }

}
