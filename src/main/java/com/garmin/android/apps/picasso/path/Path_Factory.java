/*
 * Single-element enum factory whose get creates a new Path on every call.
 */
package com.garmin.android.apps.picasso.path;

import dagger.internal.Factory;

public enum Path_Factory implements Factory<Path> {
  INSTANCE;

  @Override
  public Path get() {
    return new Path();
  }

  public static Factory<Path> create() {
    return INSTANCE;
  }
}
