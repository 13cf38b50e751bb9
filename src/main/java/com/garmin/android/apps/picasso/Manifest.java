/*
 * Exposes a permission name, prefixed with this package's name, as a public string constant.
 */
package com.garmin.android.apps.picasso;

public final class Manifest {

    public static final class permission {
        public final static String C2D_MESSAGE = "com.garmin.android.apps.picasso.permission.C2D_MESSAGE";
    }
}
