/*
 * Creates a BudgetFundsPresenter from a PaymentInteractor through
 * BudgetFundsModule.providesPresenter. get() calls provideInstance, which resolves the interactor
 * provider. proxyProvidesPresenter then calls the module and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsPresenter;

public final class BudgetFundsModule_ProvidesPresenterFactory implements Factory<BudgetFundsPresenter> {
  private final BudgetFundsModule module;

  /**
   * Only the provider is held, so the interactor is requested each time a presenter is built, not
   * when the factory is created.
   */
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  public BudgetFundsModule_ProvidesPresenterFactory(BudgetFundsModule module,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    this.module = module;
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override
  public BudgetFundsPresenter get() {
    // No result is cached, so repeated calls ask the module for a presenter each time.
    return provideInstance(module, paymentInteractorProvider);
  }

  public static BudgetFundsPresenter provideInstance(BudgetFundsModule module,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    return proxyProvidesPresenter(module, paymentInteractorProvider.get());
  }

  public static BudgetFundsModule_ProvidesPresenterFactory create(BudgetFundsModule module,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    return new BudgetFundsModule_ProvidesPresenterFactory(module, paymentInteractorProvider);
  }

  public static BudgetFundsPresenter proxyProvidesPresenter(BudgetFundsModule instance,
      PaymentInteractor paymentInteractor) {
    // A null presenter throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesPresenter(paymentInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
