/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.garmin.android.connectiq.exception;

public class InvalidStateException extends Exception
{
    public InvalidStateException(String message)
    {
        super(message);
    }
}
