/*
 * Exposes a UtaxPaymentFacadeImpl under the UtaxPaymentFacade interface by passing it through
 * BudgetFundsModule.bundsUtaxPaymentFacadeImpl, name kept as it stands. get() resolves the
 * implementation via provideInstance, and the proxy method performs the module call and null
 * check.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade;

public final class BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory implements Factory<UtaxPaymentFacade> {
  private final BudgetFundsModule module;

  /**
   * Resolved lazily, so creating this factory does not build the payment facade implementation.
   */
  private final Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider;

  public BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory(BudgetFundsModule module,
      Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider) {
    this.module = module;
    this.utaxPaymentFacadeImplProvider = utaxPaymentFacadeImplProvider;
  }

  @Override
  public UtaxPaymentFacade get() {
    return provideInstance(module, utaxPaymentFacadeImplProvider);
  }

  public static UtaxPaymentFacade provideInstance(BudgetFundsModule module,
      Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider) {
    // The implementation is obtained on every call, so each returned facade comes from the
    // provider's current result.
    return proxyBundsUtaxPaymentFacadeImpl(module, utaxPaymentFacadeImplProvider.get());
  }

  public static BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory create(
      BudgetFundsModule module,
      Provider<UtaxPaymentFacadeImpl> utaxPaymentFacadeImplProvider) {
    return new BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory(module, utaxPaymentFacadeImplProvider);
  }

  public static UtaxPaymentFacade proxyBundsUtaxPaymentFacadeImpl(BudgetFundsModule instance,
      UtaxPaymentFacadeImpl utaxPaymentFacadeImpl) {
    // A null from the module method raises NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.bundsUtaxPaymentFacadeImpl(utaxPaymentFacadeImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
