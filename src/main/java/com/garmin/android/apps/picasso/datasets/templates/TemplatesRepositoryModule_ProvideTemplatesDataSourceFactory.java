package com.garmin.android.apps.picasso.datasets.templates;

import com.garmin.android.apps.picasso.datasets.serialization.ConverterIntf;
import com.garmin.android.apps.picasso.resources.loading.ResourceLoader;
import com.garmin.android.apps.picasso.resources.loading.ResourceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://google.github.io/dagger"
)
public final class TemplatesRepositoryModule_ProvideTemplatesDataSourceFactory
    implements Factory<TemplatesDataSource> {
  private final TemplatesRepositoryModule module;

  private final Provider<ResourceLocator> resourceLocatorProvider;

  private final Provider<ResourceLoader> resourceLoaderProvider;

  private final Provider<ConverterIntf> converterProvider;

  public TemplatesRepositoryModule_ProvideTemplatesDataSourceFactory(
      TemplatesRepositoryModule module,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<ConverterIntf> converterProvider) {
    this.module = module;
    this.resourceLocatorProvider = resourceLocatorProvider;
    this.resourceLoaderProvider = resourceLoaderProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public TemplatesDataSource get() {
    return Preconditions.checkNotNull(
        module.provideTemplatesDataSource(
            resourceLocatorProvider.get(), resourceLoaderProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplatesDataSource> create(
      TemplatesRepositoryModule module,
      Provider<ResourceLocator> resourceLocatorProvider,
      Provider<ResourceLoader> resourceLoaderProvider,
      Provider<ConverterIntf> converterProvider) {
    return new TemplatesRepositoryModule_ProvideTemplatesDataSourceFactory(
        module, resourceLocatorProvider, resourceLoaderProvider, converterProvider);
  }
}
