/*
 * Wires the budget funds screen. The payment facade and local storage come from the AppComponent
 * and pass through BudgetFundsModule's binding factories into a PaymentInteractor factory, which
 * feeds a memoized presenter. initialize must run its steps in this order because each factory
 * captures the providers given to it. Injecting a BudgetFundsActivity sets only its presenter, and
 * repeated injections from the same component share that presenter.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor_Factory;
import valvatra.mirandakotlin.di.modules.BudgetFundsModule;
import valvatra.mirandakotlin.di.modules.BudgetFundsModule_BindsLocalStorageFactory;
import valvatra.mirandakotlin.di.modules.BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory;
import valvatra.mirandakotlin.di.modules.BudgetFundsModule_ProvidesPresenterFactory;
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsActivity;
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsPresenter;

public final class DaggerBudgetFundsComponent implements BudgetFundsComponent {
  private LocalStorageProvider localStorageProvider;

  /**
   * Wrapped in DoubleCheck: the presenter is created on the first get and returned again on later
   * gets from this component.
   */
  private Provider<BudgetFundsPresenter> providesPresenterProvider;

  private PaymentFacadeProvider paymentFacadeProvider;

  private PaymentInteractor_Factory paymentInteractorProvider;

  private BudgetFundsModule_BindsLocalStorageFactory bindsLocalStorageProvider;

  private BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory bundsUtaxPaymentFacadeImplProvider;

  private DaggerBudgetFundsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The payment facade adapter is created before the binding factory that captures it, and the
    // local storage pair follows the same order. Both bindings then go into the interactor
    // factory, so they must exist before it.
    this.paymentFacadeProvider = new PaymentFacadeProvider(builder.appComponent);
    this.bundsUtaxPaymentFacadeImplProvider =
        BudgetFundsModule_BundsUtaxPaymentFacadeImplFactory.create(
            builder.budgetFundsModule, paymentFacadeProvider);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    this.bindsLocalStorageProvider =
        BudgetFundsModule_BindsLocalStorageFactory.create(
            builder.budgetFundsModule, localStorageProvider);
    this.paymentInteractorProvider =
        PaymentInteractor_Factory.create(
            bundsUtaxPaymentFacadeImplProvider, bindsLocalStorageProvider);
    // The presenter factory receives the interactor provider rather than an interactor, and
    // DoubleCheck defers the factory call until the first inject.
    this.providesPresenterProvider =
        DoubleCheck.provider(
            BudgetFundsModule_ProvidesPresenterFactory.create(
                builder.budgetFundsModule, paymentInteractorProvider));
  }

  @Override
  public void inject(BudgetFundsActivity mBudgetFundsActivity) {
    injectBudgetFundsActivity(mBudgetFundsActivity);
  }

  /**
   * The presenter is the only member set, so a failure while building it leaves the activity
   * untouched.
   */
  private BudgetFundsActivity injectBudgetFundsActivity(BudgetFundsActivity instance) {
    BudgetFundsActivity_MembersInjector.injectPresenter(
        instance, providesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BudgetFundsModule budgetFundsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent are required and neither has a default. The module is
     * checked first, so a builder missing both reports BudgetFundsModule.
     */
    public BudgetFundsComponent build() {
      if (budgetFundsModule == null) {
        throw new IllegalStateException(
            BudgetFundsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBudgetFundsComponent(this);
    }

    public Builder budgetFundsModule(BudgetFundsModule budgetFundsModule) {
      this.budgetFundsModule = Preconditions.checkNotNull(budgetFundsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Re-queries the AppComponent on every get without caching, and throws NullPointerException with
   * the shown message if it returns null; LocalStorageProvider below works the same way.
   */
  private static class PaymentFacadeProvider implements Provider<UtaxPaymentFacadeImpl> {
    private final AppComponent appComponent;

    PaymentFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UtaxPaymentFacadeImpl get() {
      return Preconditions.checkNotNull(
          appComponent.paymentFacade(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(
          appComponent.localStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
