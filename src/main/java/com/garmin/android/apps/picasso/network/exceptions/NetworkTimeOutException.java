package com.garmin.android.apps.picasso.network.exceptions;

/**
 * Exception thrown when network timeout occurs.
 */
public class NetworkTimeOutException extends Exception {
}
