package com.garmin.android.connectiq.exception;

/**
 * Occurs when a request to Connect IQ is made and the request could not be serviced
 */
public class ServiceUnavailableException extends Exception
{
    /**
     * Carries only a message; no underlying cause is attached.
     */
    public ServiceUnavailableException(String message)
    {
        super(message);
    }
}
