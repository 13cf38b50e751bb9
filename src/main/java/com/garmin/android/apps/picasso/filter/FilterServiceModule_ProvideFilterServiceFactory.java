/*
 * Produces a FilterService on demand: it pulls a Context from its provider and passes it to the
 * module.
 */
package com.garmin.android.apps.picasso.filter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterServiceModule_ProvideFilterServiceFactory implements Factory<FilterService> {
  private final FilterServiceModule module;
  private final Provider<Context> contextProvider;

  public FilterServiceModule_ProvideFilterServiceFactory(FilterServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FilterService get() {
    // Nothing is cached, so every get asks the module again and receives a fresh service. A null
    // result fails with the given message instead of being returned.
    return Preconditions.checkNotNull(module.provideFilterService(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterService> create(FilterServiceModule module, Provider<Context> contextProvider) {
    return new FilterServiceModule_ProvideFilterServiceFactory(module, contextProvider);
  }
}
