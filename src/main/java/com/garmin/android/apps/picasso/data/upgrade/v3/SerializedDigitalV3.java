/*
 * Digital-clock text of a V3 overlay, holding only SerializedTextV3's fields.
 */
package com.garmin.android.apps.picasso.data.upgrade.v3;

public class SerializedDigitalV3 extends SerializedTextV3 {
}
