package com.garmin.android.apps.picasso.ui.edit;

/**
 * Editable represent the elements that can be edited in our project
 */
public interface Editable extends Movable, Selectable
{

}
