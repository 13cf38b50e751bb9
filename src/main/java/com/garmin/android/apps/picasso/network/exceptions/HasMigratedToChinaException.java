/*
 * Forbidden-error subtype for a sign-in refused because the user's data now lives in the China
 * data center. It keeps its own message and its own response-body field, and both getters are
 * overridden to read them.
 */
package com.garmin.android.apps.picasso.network.exceptions;

public class HasMigratedToChinaException extends ForbiddenException {
    private static final String ERROR = "Authorization failed. This can happen if Server " +
            "return a 403 Error when users try to sign in on worldwide server but user data has " +
            "migrated to china data center.";

    /**
     * This field hides the parent's field. super(ERROR) runs ForbiddenException(String), which
     * stores this message text as the parent's response body.
     */
    private String responseBody;

    public HasMigratedToChinaException() {
        super(ERROR);
    }

    public HasMigratedToChinaException(String responseBody) {
        super(ERROR);
        this.responseBody = responseBody;
    }

    @Override
    public String getResponseBody() {
        return responseBody;
    }

    /**
     * This override is needed because the parent constructor sets the parent's generic message,
     * not this one.
     */
    @Override
    public String getMessage() {
        return ERROR;
    }
}
