/*
 * Dagger factory for the Settings.View binding. get and provideView return the view stored in
 * SettingsModule and throw a NullPointerException with a fixed message if that view is null.
 */
package com.obnono.android.snaglist.features.settings.injection;

import com.obnono.android.snaglist.features.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideViewFactory implements Factory<Settings.View> {
  private final SettingsModule module;

  public SettingsModule_ProvideViewFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public Settings.View get() {
    return provideView(module);
  }

  public static SettingsModule_ProvideViewFactory create(SettingsModule module) {
    return new SettingsModule_ProvideViewFactory(module);
  }

  public static Settings.View provideView(SettingsModule instance) {
    // No provider is needed because the view comes from the module's constructor argument, not
    // from the graph.
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
