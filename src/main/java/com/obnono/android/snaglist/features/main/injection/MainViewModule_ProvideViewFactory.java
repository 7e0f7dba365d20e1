/*
 * Dagger factory for MainView.View that returns the view held by the MainViewModule, giving the
 * same object on each get(); a null view fails in checkNotNull instead of reaching an injection
 * site.
 */
package com.obnono.android.snaglist.features.main.injection;

import com.obnono.android.snaglist.features.main.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewModule_ProvideViewFactory implements Factory<MainView.View> {
  private final MainViewModule module;

  public MainViewModule_ProvideViewFactory(MainViewModule module) {
    this.module = module;
  }

  @Override
  public MainView.View get() {
    return provideView(module);
  }

  public static MainViewModule_ProvideViewFactory create(MainViewModule module) {
    return new MainViewModule_ProvideViewFactory(module);
  }

  public static MainView.View provideView(MainViewModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
