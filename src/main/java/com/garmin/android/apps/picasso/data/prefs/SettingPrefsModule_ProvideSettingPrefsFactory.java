/*
 * Factory that builds the settings store by passing a context from its provider to the module's
 * provide method. A null result is rejected with a NullPointerException. create is a static
 * shortcut for the constructor.
 */
package com.garmin.android.apps.picasso.data.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingPrefsModule_ProvideSettingPrefsFactory implements Factory<SettingsPrefs> {
  private final SettingPrefsModule module;

  private final Provider<Context> contextProvider;

  public SettingPrefsModule_ProvideSettingPrefsFactory(SettingPrefsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPrefs get() {
    // A new context is fetched on every get, but the module returns the singleton, so each call
    // yields the same instance.
    return Preconditions.checkNotNull(module.provideSettingPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsPrefs> create(SettingPrefsModule module, Provider<Context> contextProvider) {
    return new SettingPrefsModule_ProvideSettingPrefsFactory(module, contextProvider);
  }
}
