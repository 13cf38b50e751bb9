/*
 * Starts the device picker with RxJava's IO scheduler made immediate, so the device list is filled
 * before setUp returns. The list is laid out on a 1080x1920 area so its rows exist as children.
 * Each test clicks a row and reads the intent the activity started. tearDown resets the hooks so
 * other tests get the normal schedulers.
 */
package com.garmin.android.apps.picasso.ui.devices;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garmin.android.apps.picasso.PicassoTestCase;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.ui.gallery.GalleryActivity;
import com.garmin.android.apps.picasso.ui.upgrade.UpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DevicesActivityTest extends PicassoTestCase {

    private DevicesActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        // Set before the activity is built so its loading runs on the calling thread.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        mActivity = Robolectric.buildActivity(DevicesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mList = (RecyclerView) mActivity.findViewById(R.id.device_list);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt would have nothing to return.
        mList.measure(0, 0);
        mList.layout(0, 0, 1080, 1920);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void listsTheBundledModelsByNameAndATapOpensTheGalleryWithTheModelId() {
        // Two bundled models plus a third row, which the next test clicks to reach the upgrade
        // screen.
        assertEquals(3, mList.getChildCount());
        assertEquals("fēnix 3", ((TextView) mList.getChildAt(0).findViewById(R.id.deviceName)).getText().toString());
        assertEquals("vívoactive", ((TextView) mList.getChildAt(1).findViewById(R.id.deviceName)).getText().toString());

        mList.getChildAt(1).performClick();
        Intent gallery = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getBooleanExtra("new_project", false));
        // The extra carries the model id, while the row shows the display name with its accents.
        assertEquals("vivoactive", gallery.getStringExtra("device_name"));
    }

    @Test
    public void myWatchIsNotListedOpensTheUpgradeScreenForAResult() {
        mList.getChildAt(2).performClick();
        // This row starts its activity for a result, so it is read from the for-result queue, not
        // getNextStartedActivity.
        Intent upgrade = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }
}
