/*
 * Exception for an unexpected HTTP status. It carries the numeric response code and an optional
 * message, which are read through custom getters and combined in toString.
 */
package com.garmin.android.apps.picasso.network.exceptions;

import com.google.common.base.Strings;

/**
 * Exception thrown when we have unknown network problem.
 */

public class UnknownNetworkException extends Exception {

    private int mResponseCode;
    private String mMessage;

    /**
     * mMessage stays null. Throwable's own getMessage is null in both constructors because neither
     * calls super.
     */
    public UnknownNetworkException(int responseCode) {
        mResponseCode = responseCode;
    }

    public UnknownNetworkException(int responseCode, String message) {
        mResponseCode = responseCode;
        mMessage = message;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getErrorMessage() {
        return mMessage;
    }

    /**
     * The code and message are joined with no separator. For example, code 500 with message "x"
     * gives "500x", and code 500 with a null message gives "500".
     */
    @Override
    public String toString() {
        return mResponseCode + Strings.nullToEmpty(mMessage);
    }
}
