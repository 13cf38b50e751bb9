/*
 * Dagger factory for TicketConverterIntf. On each get it passes the provided ServerProviderIntf to
 * the module method and rejects a null result.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideTicketConverterFactory implements Factory<TicketConverterIntf> {
  private final NetworkModule module;

  private final Provider<ServerProviderIntf> aServerProvider;

  public NetworkModule_ProvideTicketConverterFactory(
      NetworkModule module, 
      Provider<ServerProviderIntf> aServerProvider) {  
    this.module = module;
    this.aServerProvider = aServerProvider;
  }

  @Override
  public TicketConverterIntf get() {  
    // No client provider is needed here, because provideTicketConverter uses the module's own
    // OkHttpClient field.
    return Preconditions.checkNotNull(
        module.provideTicketConverter(aServerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketConverterIntf> create(
      NetworkModule module, 
      Provider<ServerProviderIntf> aServerProvider) {  
    return new NetworkModule_ProvideTicketConverterFactory(module, aServerProvider);
  }
}
