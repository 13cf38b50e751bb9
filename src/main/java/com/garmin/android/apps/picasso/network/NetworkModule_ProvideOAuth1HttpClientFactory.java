/*
 * Supplies an OAuthHttpClient on demand by taking an OkHttpClient and an OAuth1Credential from
 * their providers and passing them to NetworkModule.provideOAuth1HttpClient. Every get call asks
 * the module again, and a null result is turned into an exception.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOAuth1HttpClientFactory implements Factory<OAuthHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> aClientProvider;

  private final Provider<OAuth1Credential> aCredentialProvider;

  public NetworkModule_ProvideOAuth1HttpClientFactory(
      NetworkModule module,
      Provider<OkHttpClient> aClientProvider,
      Provider<OAuth1Credential> aCredentialProvider) {
    // These checks only run when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert aClientProvider != null;
    this.aClientProvider = aClientProvider;
    assert aCredentialProvider != null;
    this.aCredentialProvider = aCredentialProvider;
  }

  @Override
  public OAuthHttpClient get() {    OAuthHttpClient provided = module.provideOAuth1HttpClient(aClientProvider.get(), aCredentialProvider.get());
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
  public static Factory<OAuthHttpClient> create(
      NetworkModule module,
      Provider<OkHttpClient> aClientProvider,
      Provider<OAuth1Credential> aCredentialProvider) {
    return new NetworkModule_ProvideOAuth1HttpClientFactory(module, aClientProvider, aCredentialProvider);
  }
}
