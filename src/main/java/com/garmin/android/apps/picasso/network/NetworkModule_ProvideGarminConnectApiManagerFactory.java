/*
 * Dagger factory for GarminConnectApiManager. get asks both providers for fresh values and passes
 * them to the module method, then rejects a null result. The factory does no caching itself, so
 * the singleton scope on the module method depends on the component that wraps this factory.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideGarminConnectApiManagerFactory implements Factory<GarminConnectApiManager> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> aOkClientProvider;

  private final Provider<ServerProviderIntf> aServerProvider;

  public NetworkModule_ProvideGarminConnectApiManagerFactory(
      NetworkModule module, 
      Provider<OkHttpClient> aOkClientProvider, 
      Provider<ServerProviderIntf> aServerProvider) {  
    this.module = module;
    this.aOkClientProvider = aOkClientProvider;
    this.aServerProvider = aServerProvider;
  }

  @Override
  public GarminConnectApiManager get() {  
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to a dependent.
    return Preconditions.checkNotNull(
        module.provideGarminConnectApiManager(aOkClientProvider.get(), aServerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It performs no work beyond building the factory.
   */
  public static Factory<GarminConnectApiManager> create(
      NetworkModule module, 
      Provider<OkHttpClient> aOkClientProvider, 
      Provider<ServerProviderIntf> aServerProvider) {  
    return new NetworkModule_ProvideGarminConnectApiManagerFactory(module, aOkClientProvider, aServerProvider);
  }
}
