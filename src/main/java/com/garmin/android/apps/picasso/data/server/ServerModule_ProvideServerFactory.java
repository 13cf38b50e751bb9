/*
 * Adapts ServerModule to a Dagger Factory for ServerIntf. Each get() calls provideServer again, so
 * any sharing depends on the module or on scoping.
 */
package com.garmin.android.apps.picasso.data.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks the module for ServerIntf each time get() is called.
 */
public final class ServerModule_ProvideServerFactory implements Factory<ServerIntf> {
  private final ServerModule module;

  public ServerModule_ProvideServerFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ServerIntf get() {
    // A null from the module throws a NullPointerException with this message rather than being
    // injected.
    return Preconditions.checkNotNull(module.provideServer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerIntf> create(ServerModule module) {
    return new ServerModule_ProvideServerFactory(module);
  }
}
