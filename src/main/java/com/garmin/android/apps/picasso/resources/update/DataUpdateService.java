/*
 * Contract for a data update job: start it with a listener, replace the listener, read or reset
 * its State, and ask whether the checking point is met.
 */
package com.garmin.android.apps.picasso.resources.update;

public interface DataUpdateService {

    interface Listener {
        void stateChanged(State state);
    }

    enum State {
        Standby,
        Checking,
        Downloading,
        Updating,
        Completed,
        CompletedWithError
    }

    void start(Listener listener);
    void setListener(Listener listener);
    boolean isCheckingPointMet();
    State getState();
    void reset();
}
