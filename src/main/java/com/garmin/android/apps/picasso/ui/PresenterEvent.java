/*
 * Two presenter lifecycle signals, subscribe and unsubscribe.
 */
package com.garmin.android.apps.picasso.ui;

public enum PresenterEvent {
    SUBSCRIBE,
    UNSUBSCRIBE
}
