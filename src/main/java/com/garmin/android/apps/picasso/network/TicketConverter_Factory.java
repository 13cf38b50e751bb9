/*
 * Dagger factory that builds a new TicketConverter on every get, using an OAuthHttpClient and a
 * server provider taken from their providers.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketConverter_Factory implements Factory<TicketConverter> {
  private final Provider<OAuthHttpClient> aHttpClientProvider;

  private final Provider<ServerProviderIntf> aServerProvider;

  public TicketConverter_Factory(
      Provider<OAuthHttpClient> aHttpClientProvider, 
      Provider<ServerProviderIntf> aServerProvider) {  
    this.aHttpClientProvider = aHttpClientProvider;
    this.aServerProvider = aServerProvider;
  }

  @Override
  public TicketConverter get() {  
    // The constructor is package-private, so this factory must stay in the same package as
    // TicketConverter.
    return new TicketConverter(aHttpClientProvider.get(), aServerProvider.get());
  }

  public static Factory<TicketConverter> create(
      Provider<OAuthHttpClient> aHttpClientProvider, 
      Provider<ServerProviderIntf> aServerProvider) {  
    return new TicketConverter_Factory(aHttpClientProvider, aServerProvider);
  }
}
