/*
 * Empty class with no fields or methods; it implements no interface.
 */
package com.garmin.android.apps.picasso.ui.edit.rule;

public class RoundRestrictArea {}
