/*
 * Adapts ServerModule to a Dagger Factory for ServerProviderIntf. Each get() calls
 * provideServerProvider again, so any sharing depends on the module or on scoping.
 */
package com.garmin.android.apps.picasso.data.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks the module for ServerProviderIntf each time get() is called.
 */
public final class ServerModule_ProvideServerProviderFactory implements Factory<ServerProviderIntf> {
  private final ServerModule module;

  public ServerModule_ProvideServerProviderFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ServerProviderIntf get() {
    // A null from the module throws a NullPointerException carrying this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(module.provideServerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerProviderIntf> create(ServerModule module) {
    return new ServerModule_ProvideServerProviderFactory(module);
  }
}
