/*
 * Hands out the StartWashingView supplied by StartWashingModule's
 * provideView$driver838_2_13_0_1357_prodRelease. The call runs from get() through provideInstance
 * to the proxy, where a null result raises NullPointerException with the given message.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.logikom.dashboard.washing.StartWashingView;

public final class StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<StartWashingView> {
  /**
   * Held for the factory's life. No view is stored here, so each get() asks the module again.
   */
  private final StartWashingModule module;

  public StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(StartWashingModule module) {
    this.module = module;
  }

  @Override
  public StartWashingView get() {
    return provideInstance(module);
  }

  public static StartWashingView provideInstance(StartWashingModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(StartWashingModule module) {
    // create is a static alias for the constructor and makes no call on the module.
    return new StartWashingModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static StartWashingView proxyProvideView$driver838_2_13_0_1357_prodRelease(StartWashingModule instance) {
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
