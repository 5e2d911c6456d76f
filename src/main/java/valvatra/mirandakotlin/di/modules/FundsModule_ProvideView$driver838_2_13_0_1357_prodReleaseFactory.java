/*
 * Supplies a FundsView by calling the held FundsModule's view method each time get() is called.
 * The static provideInstance and proxy methods let the same call be made without a factory
 * instance.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.funds.FundsView;

public final class FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<FundsView> {
  private final FundsModule module;

  public FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(FundsModule module) {
    // Stored without a null check, so a null module fails only when get() is called.
    this.module = module;
  }

  @Override
  public FundsView get() {
    return provideInstance(module);
  }

  public static FundsView provideInstance(FundsModule module) {
    return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
  }

  public static FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(
      FundsModule module) {
    return new FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
  }

  public static FundsView proxyProvideView$driver838_2_13_0_1357_prodRelease(FundsModule instance) {
    // A null view from the module is turned into a NullPointerException, so a FundsView is never
    // returned as null.
    return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
