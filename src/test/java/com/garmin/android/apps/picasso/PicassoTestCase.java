package com.garmin.android.apps.picasso;

import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.eventbus.NotificationCenter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Base of the app's tests. Robolectric creates a new Picasso for each test but keeps the classes,
 * so the app's own singletons (and ButterKnife's click guard) are cleared after each test, as a
 * new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PicassoTestCase {

    @After
    public void clearSingletons() throws Exception {
        setStatic(SettingsPrefs.class, "mSingletion", null);
        setStatic(GarminConnectPrefs.class, "mSingletion", null);
        setStatic(NotificationCenter.class, "Instance", null);
        setStatic(ConnectionChangeReceiver.class, "sReceiver", null);
        Field trackers = Class.forName("com.garmin.android.apps.picasso.analytics.EventTracker").getDeclaredField("TRACKERS");
        trackers.setAccessible(true);
        ((List<?>) trackers.get(null)).clear();
        // ButterKnife's click guard waits for a main-looper message that a test may leave unrun.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
