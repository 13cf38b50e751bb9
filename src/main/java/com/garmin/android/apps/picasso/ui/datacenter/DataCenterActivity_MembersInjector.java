/*
 * Fills the four dependency fields of a DataCenterActivity from providers given at construction.
 * The component calls create once, then injectMembers for each activity. Each injectMembers call
 * pulls a fresh value from every provider. The static inject methods set a single field from a
 * provider without building an injector.
 */
package com.garmin.android.apps.picasso.ui.datacenter;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataCenterActivity_MembersInjector implements MembersInjector<DataCenterActivity> {
  /**
   * Held unchanged for the injector's whole life. The activity fields it assigns are
   * package-private, so this class in the same package can set them.
   */
  private final Provider<ServerProviderIntf> mServerProvider;

  private final Provider<ServerSettingIntf> mServerSettingProvider;

  private final Provider<ResourceServerProvider> mResourceServerProvider;

  private final Provider<ResourceServerSetting> mResourceServerSettingProvider;

  public DataCenterActivity_MembersInjector(Provider<ServerProviderIntf> mServerProvider,
      Provider<ServerSettingIntf> mServerSettingProvider,
      Provider<ResourceServerProvider> mResourceServerProvider,
      Provider<ResourceServerSetting> mResourceServerSettingProvider) {  
    this.mServerProvider = mServerProvider;
    this.mServerSettingProvider = mServerSettingProvider;
    this.mResourceServerProvider = mResourceServerProvider;
    this.mResourceServerSettingProvider = mResourceServerSettingProvider;
  }

  /**
   * Static factory equivalent to the constructor. Argument order: server provider, server setting,
   * resource server provider, resource server setting.
   */
  public static MembersInjector<DataCenterActivity> create(
      Provider<ServerProviderIntf> mServerProvider,
      Provider<ServerSettingIntf> mServerSettingProvider,
      Provider<ResourceServerProvider> mResourceServerProvider,
      Provider<ResourceServerSetting> mResourceServerSettingProvider) {  
    return new DataCenterActivity_MembersInjector(
        mServerProvider, mServerSettingProvider, mResourceServerProvider, mResourceServerSettingProvider);
  }

  @Override
  public void injectMembers(DataCenterActivity instance) {
    // A null activity throws NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider's get throws, the fields already set stay
    // assigned.
    instance.mServerProvider = mServerProvider.get();
    instance.mServerSetting = mServerSettingProvider.get();
    instance.mResourceServerProvider = mResourceServerProvider.get();
    instance.mResourceServerSetting = mResourceServerSettingProvider.get();
  }

  /**
   * Sets only mServerProvider, calling get on the given provider once.
   */
  public static void injectMServerProvider(DataCenterActivity instance, Provider<ServerProviderIntf> mServerProviderProvider) {
    instance.mServerProvider = mServerProviderProvider.get();
  }

  /**
   * Same single-field pattern for mServerSetting; the next two methods do the same for the
   * resource fields.
   */
  public static void injectMServerSetting(DataCenterActivity instance, Provider<ServerSettingIntf> mServerSettingProvider) {
    instance.mServerSetting = mServerSettingProvider.get();
  }

  public static void injectMResourceServerProvider(DataCenterActivity instance, Provider<ResourceServerProvider> mResourceServerProviderProvider) {
    instance.mResourceServerProvider = mResourceServerProviderProvider.get();
  }

  public static void injectMResourceServerSetting(DataCenterActivity instance, Provider<ResourceServerSetting> mResourceServerSettingProvider) {
    instance.mResourceServerSetting = mResourceServerSettingProvider.get();
  }
}
