/*
 * Adapts ServerModule to a Dagger Factory for ServerSettingIntf. Each get() calls
 * provideServerSetting again, so any sharing depends on the module or on scoping.
 */
package com.garmin.android.apps.picasso.data.server;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that asks the module for ServerSettingIntf each time get() is called.
 */
public final class ServerModule_ProvideServerSettingFactory implements Factory<ServerSettingIntf> {
  private final ServerModule module;

  public ServerModule_ProvideServerSettingFactory(ServerModule module) {
    this.module = module;
  }

  @Override
  public ServerSettingIntf get() {
    // A null from the module throws a NullPointerException carrying this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(module.provideServerSetting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerSettingIntf> create(ServerModule module) {
    return new ServerModule_ProvideServerSettingFactory(module);
  }
}
