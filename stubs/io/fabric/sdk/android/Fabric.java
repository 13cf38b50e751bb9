// Stand-in for Fabric's start-up call (crash reporting service, not available here): it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
