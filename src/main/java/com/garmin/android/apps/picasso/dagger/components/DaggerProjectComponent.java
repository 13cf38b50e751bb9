/*
 * Implements ProjectComponent by wiring project module providers into the album activity. A
 * Builder collects the ProjectModule and PathModule, creating a default for any not supplied, and
 * the private constructor runs initialize, which chains the providers: the path provider feeds the
 * serializer, and both feed the creator and editor. Each provider is wrapped in ScopedProvider, so
 * one instance of each is shared for the life of the component. inject hands an AlbumActivity to a
 * members injector built from these providers.
 */
package com.garmin.android.apps.picasso.dagger.components;

import com.garmin.android.apps.picasso.AlbumActivity;
import com.garmin.android.apps.picasso.AlbumActivity_MembersInjector;
import com.garmin.android.apps.picasso.dagger.modules.ProjectModule;
import com.garmin.android.apps.picasso.dagger.modules.ProjectModule_ProvideProjectCreatorFactory;
import com.garmin.android.apps.picasso.dagger.modules.ProjectModule_ProvideProjectEditorFactory;
import com.garmin.android.apps.picasso.dagger.modules.ProjectModule_ProvideSerializationServiceFactory;
import com.garmin.android.apps.picasso.path.PathIntf;
import com.garmin.android.apps.picasso.path.PathModule;
import com.garmin.android.apps.picasso.path.PathModule_ProvidePathFactory;
import com.garmin.android.apps.picasso.projects.ProjectCreatorIntf;
import com.garmin.android.apps.picasso.projects.ProjectEditorIntf;
import com.garmin.android.apps.picasso.serialization.ProjectSerializerIntf;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProjectComponent implements ProjectComponent {
  private Provider<PathIntf> providePathProvider;

  private Provider<ProjectSerializerIntf> provideSerializationServiceProvider;

  private Provider<ProjectCreatorIntf> provideProjectCreatorProvider;

  private Provider<ProjectEditorIntf> provideProjectEditorProvider;

  private MembersInjector<AlbumActivity> albumActivityMembersInjector;

  private DaggerProjectComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static ProjectComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Order matters: each provider must be assigned before it is passed to the next factory,
    // because the factories keep the reference given at creation; moving the path line later would
    // hand them a null provider.
    this.providePathProvider = ScopedProvider.create(PathModule_ProvidePathFactory.create(builder.pathModule));
    // ScopedProvider keeps the first object built, so the creator and editor receive the same
    // serializer instance.
    this.provideSerializationServiceProvider = ScopedProvider.create(ProjectModule_ProvideSerializationServiceFactory.create(builder.projectModule, providePathProvider));
    this.provideProjectCreatorProvider = ScopedProvider.create(ProjectModule_ProvideProjectCreatorFactory.create(builder.projectModule, providePathProvider, provideSerializationServiceProvider));
    this.provideProjectEditorProvider = ScopedProvider.create(ProjectModule_ProvideProjectEditorFactory.create(builder.projectModule, providePathProvider, provideSerializationServiceProvider));
    // The first argument is a members injector that injects nothing; the other three are the
    // scoped creator, editor and path providers.
    this.albumActivityMembersInjector = AlbumActivity_MembersInjector.create(MembersInjectors.noOp(), provideProjectCreatorProvider, provideProjectEditorProvider, providePathProvider);
  }

  @Override
  public void inject(AlbumActivity aActivity) {  
    // Every call injects the same scoped instances, so repeated injections share objects.
    albumActivityMembersInjector.injectMembers(aActivity);
  }

  public static final class Builder {
    private ProjectModule projectModule;

    private PathModule pathModule;

    private Builder() {  
      super();
    }

    public ProjectComponent build() {  
      // Missing modules get default instances, which is what lets create() work without any setup.
      if (projectModule == null) {
        this.projectModule = new ProjectModule();
      }
      if (pathModule == null) {
        this.pathModule = new PathModule();
      }
      return new DaggerProjectComponent(this);
    }

    /** Adds the provided {@link com.garmin.android.apps.picasso.dagger.modules.ProjectModule} to this component. */
    public Builder projectModule(ProjectModule projectModule) {  
      // A null module is rejected at once, with the module name as the exception message.
      if (projectModule == null) {
        throw new NullPointerException("projectModule");
      }
      this.projectModule = projectModule;
      return this;
    }

    /** Adds the provided {@link com.garmin.android.apps.picasso.path.PathModule} to this component. */
    public Builder pathModule(PathModule pathModule) {  
      if (pathModule == null) {
        throw new NullPointerException("pathModule");
      }
      this.pathModule = pathModule;
      return this;
    }
  }
}
