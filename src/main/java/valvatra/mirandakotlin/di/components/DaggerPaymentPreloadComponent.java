/*
 * Injects PaymentPreloadActivity with a presenter, a trip requests repository and local storage.
 * There are no providers or caching, so every value is fetched or built again on each inject. The
 * Builder requires a PaymentPreloadModule and an AppComponent. initialize only copies these into
 * fields that the injection methods use directly.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.di.modules.PaymentPreloadModule;
import valvatra.mirandakotlin.di.modules.PaymentPreloadModule_ProvidePatymentPreloadViewFactory;
import valvatra.mirandakotlin.di.modules.PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory;
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity;
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity_MembersInjector;
import valvatra.mirandakotlin.ui.apply.PaymentPreloadPresenter;

public final class DaggerPaymentPreloadComponent implements PaymentPreloadComponent {
  private PaymentPreloadModule paymentPreloadModule;

  private AppComponent appComponent;

  private DaggerPaymentPreloadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. The module first supplies the view; then AppComponent's
   * local storage is checked. If local storage is null, NullPointerException is thrown after the
   * view has been made but before the presenter exists.
   */
  private PaymentPreloadPresenter getPaymentPreloadPresenter() {
    return PaymentPreloadModule_ProvidePaymentPreloadPresenterFactory.proxyProvidePaymentPreloadPresenter(paymentPreloadModule, PaymentPreloadModule_ProvidePatymentPreloadViewFactory.proxyProvidePatymentPreloadView(paymentPreloadModule), Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both values are non-null, because build() rejects a missing module or parent before the
   * constructor runs.
   */
  private void initialize(final Builder builder) {
    this.paymentPreloadModule = builder.paymentPreloadModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(PaymentPreloadActivity activity) {
    injectPaymentPreloadActivity(activity);
  }

  private PaymentPreloadActivity injectPaymentPreloadActivity(PaymentPreloadActivity instance) {
    // The presenter is injected first. localStorage() is then called again for the activity's own
    // field, so the activity and the presenter each get whatever AppComponent returns at their
    // separate calls.
    PaymentPreloadActivity_MembersInjector.injectPresenter(instance, getPaymentPreloadPresenter());
    PaymentPreloadActivity_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method"));
    PaymentPreloadActivity_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private PaymentPreloadModule paymentPreloadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Unlike the other components, this one has no optional module; both inputs must be set, and
     * the module is checked first.
     */
    public PaymentPreloadComponent build() {
      if (paymentPreloadModule == null) {
        throw new IllegalStateException(PaymentPreloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentPreloadComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException; a second call replaces the earlier
     * module.
     */
    public Builder paymentPreloadModule(PaymentPreloadModule paymentPreloadModule) {
      this.paymentPreloadModule = Preconditions.checkNotNull(paymentPreloadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
