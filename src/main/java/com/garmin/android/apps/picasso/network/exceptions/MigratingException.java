/*
 * Forbidden-error subtype for a sign-in refused while the server is migrating user data. Like its
 * sibling, it uses its own message and its own response-body field instead of the parent's.
 */
package com.garmin.android.apps.picasso.network.exceptions;

public class MigratingException extends ForbiddenException {
    private static final String ERROR = "Authorization failed. This can happen if Server " +
            "return a 403 Error when users try to sign in but server is migrating user data.";

    private String responseBody;

    public MigratingException() {
        super(ERROR);
    }

    public MigratingException(String responseBody) {
        super(ERROR);
        this.responseBody = responseBody;
    }

    /**
     * Without this override, callers would get the parent's message. super(ERROR) only fills the
     * parent's response body with this text.
     */
    @Override
    public String getMessage() {
        return ERROR;
    }

    @Override
    public String getResponseBody() {
        return this.responseBody;
    }
}
