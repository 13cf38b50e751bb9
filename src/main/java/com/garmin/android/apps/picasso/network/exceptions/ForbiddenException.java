/*
 * Checked exception for a 403 refusal. It has one fixed message and can also carry the raw
 * response body, so callers can look at what the server sent back.
 */
package com.garmin.android.apps.picasso.network.exceptions;

/**
 * Exception thrown when we have a forbidden error.
 */
public class ForbiddenException extends Exception {
    private static final String ERROR = "Forbidden error. This can happen if Server return a 403 Error";

    private String responseBody;

    /**
     * With this constructor the response body stays null.
     */
    public ForbiddenException() {
        super(ERROR);
    }

    public ForbiddenException(String responseBody) {
        super(ERROR);
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return this.responseBody;
    }
}
