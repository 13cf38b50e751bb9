/*
 * Builds the gallery screen's dependency graph from an AppComponent and fills GalleryActivity's
 * Paths field. Builder.appComponent must be called before build, which otherwise throws
 * IllegalStateException. initialize wires a Paths provider that delegates to the app component,
 * then a members injector that inject uses.
 */
package com.garmin.android.apps.picasso.ui.gallery;

import com.garmin.android.apps.picasso.dagger.components.AppComponent;
import com.garmin.android.apps.picasso.paths.Paths;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGalleryComponent implements GalleryComponent {
  private Provider<Paths> getPathsProvider;

  private MembersInjector<GalleryActivity> galleryActivityMembersInjector;

  private DaggerGalleryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getPathsProvider =
        new Factory<Paths>() {
          // Copies the builder's component into the factory, so later builder changes do not
          // affect this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Paths get() {
            // Asks the app component again on each get and throws if it returns null.
            return Preconditions.checkNotNull(
                appComponent.getPaths(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after the provider above is assigned, because the injector keeps the provider it
    // receives here.
    this.galleryActivityMembersInjector = GalleryActivity_MembersInjector.create(getPathsProvider);
  }

  @Override
  public void inject(GalleryActivity activity) {
    galleryActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public GalleryComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null component is rejected immediately rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
