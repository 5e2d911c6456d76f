/*
 * Supplies the RinseAidView that RinseAidModule.provideView returns, wrapped as a Factory so it
 * can be requested through get(). Every path ends in proxyProvideView, which rejects a null
 * result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidView;

public final class RinseAidModule_ProvideViewFactory implements Factory<RinseAidView> {
  private final RinseAidModule module;

  public RinseAidModule_ProvideViewFactory(RinseAidModule module) {
    this.module = module;
  }

  @Override
  public RinseAidView get() {
    return provideInstance(module);
  }

  public static RinseAidView provideInstance(RinseAidModule module) {
    return proxyProvideView(module);
  }

  public static RinseAidModule_ProvideViewFactory create(RinseAidModule module) {
    return new RinseAidModule_ProvideViewFactory(module);
  }

  public static RinseAidView proxyProvideView(RinseAidModule instance) {
    // A null view from the module raises NullPointerException here instead of being handed to
    // callers.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
