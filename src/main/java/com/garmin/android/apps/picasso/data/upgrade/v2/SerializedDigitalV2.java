/*
 * Digital-clock text of a V2 overlay, holding only SerializedTextV2's fields.
 */
package com.garmin.android.apps.picasso.data.upgrade.v2;

public class SerializedDigitalV2 extends SerializedTextV2 {
}
