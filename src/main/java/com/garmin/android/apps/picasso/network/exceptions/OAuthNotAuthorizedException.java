package com.garmin.android.apps.picasso.network.exceptions;

/**
 * Exception thrown when the server refuses the OAuth credentials.
 */
public class OAuthNotAuthorizedException extends Exception {
}
