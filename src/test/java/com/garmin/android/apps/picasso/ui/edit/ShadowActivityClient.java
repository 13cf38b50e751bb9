package com.garmin.android.apps.picasso.ui.edit;

import android.content.Intent;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric passes Activity.navigateUpTo to a system that does nothing; this keeps the intent
 * the activity sent up, as the system would receive it.
 */
@Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
public class ShadowActivityClient {

    static Intent sUpIntent;

    @Implementation
    protected boolean navigateUpTo(IBinder token, Intent destIntent, String resolvedType, int resultCode, Intent resultData) {
        sUpIntent = destIntent;
        return true;
    }
}
