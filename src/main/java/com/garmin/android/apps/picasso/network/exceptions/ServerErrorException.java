package com.garmin.android.apps.picasso.network.exceptions;

/**
 * Exception thrown when we get a server error.
 */
public class ServerErrorException extends Exception {
}
