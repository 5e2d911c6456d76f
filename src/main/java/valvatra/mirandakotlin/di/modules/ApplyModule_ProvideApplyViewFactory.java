/*
 * Supplies the ApplyView that ApplyModule.provideApplyView returns, passing through get(),
 * provideInstance and proxyProvideApplyView, with no dependencies of its own. Nothing is cached
 * here, so each get() asks the module again, and a null result makes checkNotNull throw a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.apply.ApplyView;

public final class ApplyModule_ProvideApplyViewFactory implements Factory<ApplyView> {
  private final ApplyModule module;

  public ApplyModule_ProvideApplyViewFactory(ApplyModule module) {
    this.module = module;
  }

  @Override
  public ApplyView get() {
    return provideInstance(module);
  }

  public static ApplyView provideInstance(ApplyModule module) {
    return proxyProvideApplyView(module);
  }

  public static ApplyModule_ProvideApplyViewFactory create(ApplyModule module) {
    return new ApplyModule_ProvideApplyViewFactory(module);
  }

  public static ApplyView proxyProvideApplyView(ApplyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplyView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
