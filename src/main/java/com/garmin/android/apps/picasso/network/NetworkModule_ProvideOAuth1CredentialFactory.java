/*
 * Supplies an OAuth1Credential on demand by taking a Context and a ServerIntf from their providers
 * and passing them to NetworkModule.provideOAuth1Credential. Every get call asks the module again,
 * and a null result is turned into an exception.
 */
package com.garmin.android.apps.picasso.network;

import android.content.Context;

import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideOAuth1CredentialFactory implements Factory<OAuth1Credential> {
  private final NetworkModule module;

  private final Provider<Context> aContextProvider;

  private final Provider<ServerIntf> aServerProvider;

  public NetworkModule_ProvideOAuth1CredentialFactory(
      NetworkModule module,
      Provider<Context> aContextProvider,
      Provider<ServerIntf> aServerProvider) {
    // These checks only run when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert aContextProvider != null;
    this.aContextProvider = aContextProvider;
    assert aServerProvider != null;
    this.aServerProvider = aServerProvider;
  }

  @Override
  public OAuth1Credential get() {    OAuth1Credential provided = module.provideOAuth1Credential(aContextProvider.get(), aServerProvider.get());
    // The module method is not marked nullable, so a null return is treated as an error rather
    // than handed to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that wraps the module and providers in a new factory instance.
   */
  public static Factory<OAuth1Credential> create(
      NetworkModule module,
      Provider<Context> aContextProvider,
      Provider<ServerIntf> aServerProvider) {
    return new NetworkModule_ProvideOAuth1CredentialFactory(module, aContextProvider, aServerProvider);
  }
}
