/*
 * Supplies the BalanceView that BalanceModule.provideBalanceView returns; an instance fits the
 * balanceViewProvider parameter of BalanceModule_ProvideBalancePresenterFactory. Each get() passes
 * through provideInstance and proxyProvideBalanceView to call the module once, with no cached
 * instance, and checkNotNull turns a null return into a NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.archive.balance.BalanceView;

public final class BalanceModule_ProvideBalanceViewFactory implements Factory<BalanceView> {
  private final BalanceModule module;

  public BalanceModule_ProvideBalanceViewFactory(BalanceModule module) {
    this.module = module;
  }

  @Override
  public BalanceView get() {
    return provideInstance(module);
  }

  public static BalanceView provideInstance(BalanceModule module) {
    return proxyProvideBalanceView(module);
  }

  public static BalanceModule_ProvideBalanceViewFactory create(BalanceModule module) {
    return new BalanceModule_ProvideBalanceViewFactory(module);
  }

  public static BalanceView proxyProvideBalanceView(BalanceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBalanceView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
