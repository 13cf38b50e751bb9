package com.garmin.android.apps.picasso.serialization;

import com.garmin.android.apps.picasso.path.PathIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

// Injects the dependencies requested by the class's constructor
public final class ProjectSerializer_Factory implements Factory<ProjectSerializer> {
  /**
   * The path source is read once per get(), so each serializer holds the path value current at its
   * creation.
   */
  @SuppressWarnings("NullableProblems") private final Provider<PathIntf> aPathIntfProvider;

    public ProjectSerializer_Factory(Provider<PathIntf> aPathIntfProvider) {
    // Checked only when assertions are enabled.
    assert aPathIntfProvider != null;
    this.aPathIntfProvider = aPathIntfProvider;
  }

    // Return a new instance after injecting in its constructor
  @Override public ProjectSerializer get() {
    return new ProjectSerializer(
        aPathIntfProvider.get()
    );
  }

  // Factory method for creating a provider
    public static Factory<ProjectSerializer> create(Provider<PathIntf> aPathIntfProvider) {
    return new ProjectSerializer_Factory(aPathIntfProvider);
  }
}
