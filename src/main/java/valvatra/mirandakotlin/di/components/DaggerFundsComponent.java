/*
 * Wires a FundsActivity with a FundsPresenter and a translate manager, using a FundsModule and an
 * AppComponent. The Builder requires both inputs, initialize builds the provider graph once, and
 * injectFundsActivity assigns both members. The view, the PaymentInteractor and the presenter are
 * cached per component by DoubleCheck. Five wrapper classes forward to AppComponent for the
 * payment facade, local storage, shared preferences, the shared-preference manager and the
 * TinInteractor. The translate manager is read directly from the stored appComponent field on each
 * injection.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.UtaxPaymentFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.di.modules.FundsModule;
import valvatra.mirandakotlin.di.modules.FundsModule_SocketInteractorFactory;
import valvatra.mirandakotlin.di.modules.FundsModule_PresenterFactory;
import valvatra.mirandakotlin.di.modules.FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.ui.funds.FundsActivity;
import valvatra.mirandakotlin.ui.funds.FundsActivity_MembersInjector;
import valvatra.mirandakotlin.ui.funds.FundsPresenter;
import valvatra.mirandakotlin.ui.funds.FundsView;

public final class DaggerFundsComponent implements FundsComponent {
  /**
   * Kept after initialize only so that injectFundsActivity can ask it for the translate manager;
   * the wrapper providers hold their own reference.
   */
  private AppComponent appComponent;

  /**
   * Typed as Provider<PaymentInteractor>; it is filled from FundsModule_SocketInteractorFactory
   * using the payment facade and local storage providers.
   */
  private Provider<PaymentInteractor> socketInteractorProvider;

  private LocalStorageProvider localStorageProvider;

  private PaymentFacadeProvider paymentFacadeProvider;

  private Provider<FundsPresenter> presenterProvider;

  private Provider<FundsView> provideView$driver838_2_13_0_1357_prodReleaseProvider;

  private SharedPrefManagerProvider sharedPrefManagerProvider;

  private SharedPreferencesProvider sharedPreferencesProvider;

  /**
   * Unlike the cached interactor above, this forwards to AppComponent.tinInteractor each time, so
   * the TinInteractor instance is whatever AppComponent hands back.
   */
  private TinInteractorProvider tinInteractorProvider;

  private DaggerFundsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideView$driver838_2_13_0_1357_prodReleaseProvider =
        DoubleCheck.provider(FundsModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory.create(builder.fundsModule));
    this.paymentFacadeProvider = new PaymentFacadeProvider(builder.appComponent);
    this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
    // Assigned after paymentFacadeProvider and localStorageProvider because the factory keeps the
    // references it receives, and before presenterProvider, which takes it as an input.
    this.socketInteractorProvider =
        DoubleCheck.provider(FundsModule_SocketInteractorFactory.create(builder.fundsModule, paymentFacadeProvider, localStorageProvider));
    this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
    this.sharedPrefManagerProvider = new SharedPrefManagerProvider(builder.appComponent);
    // These three wrappers must exist before presenterProvider is created below, because the
    // presenter factory is given them directly.
    this.tinInteractorProvider = new TinInteractorProvider(builder.appComponent);
    // The presenter takes seven inputs and is cached by DoubleCheck. Later inject calls on this
    // component reuse it along with its view and socketInteractorProvider interactor.
    this.presenterProvider =
        DoubleCheck.provider(FundsModule_PresenterFactory.create(builder.fundsModule, provideView$driver838_2_13_0_1357_prodReleaseProvider, socketInteractorProvider, sharedPreferencesProvider, sharedPrefManagerProvider, localStorageProvider, tinInteractorProvider));
    // Stored last; nothing in initialize reads this field, and only injectFundsActivity does.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FundsActivity activity) {
    injectFundsActivity(activity);
  }

  private FundsActivity injectFundsActivity(FundsActivity instance) {
    // The presenter is requested before the translate manager, so if building the presenter
    // throws, the translate manager is never requested.
    FundsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    // The translate manager is not cached here: AppComponent.translateManager is called on each
    // injection, and a null result throws NullPointerException before the activity is returned.
    FundsActivity_MembersInjector.injectTranslateManager(instance, Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FundsModule fundsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in field order, so when both inputs are missing the message names
     * FundsModule.
     */
    public FundsComponent build() {
      if (fundsModule == null) {
        throw new IllegalStateException(FundsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFundsComponent(this);
    }

    public Builder fundsModule(FundsModule fundsModule) {
      this.fundsModule = Preconditions.checkNotNull(fundsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately, so the builder never stores a null AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to AppComponent.paymentFacade on every get and turns a null result into a
   * NullPointerException with the message shown.
   */
  private static class PaymentFacadeProvider implements Provider<UtaxPaymentFacadeImpl> {
    private final AppComponent appComponent;

    PaymentFacadeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UtaxPaymentFacadeImpl get() {
      return Preconditions.checkNotNull(appComponent.paymentFacade(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
    private final AppComponent appComponent;

    LocalStorageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalStorageImpl get() {
      return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    SharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies SharedPrefManagerImpl alongside the raw SharedPreferences from the provider above,
   * and the presenter factory receives both.
   */
  private static class SharedPrefManagerProvider implements Provider<SharedPrefManagerImpl> {
    private final AppComponent appComponent;

    SharedPrefManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPrefManagerImpl get() {
      return Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The TinInteractor comes from AppComponent rather than from FundsModule, so no DoubleCheck in
   * this component caches it.
   */
  private static class TinInteractorProvider implements Provider<TinInteractor> {
    private final AppComponent appComponent;

    TinInteractorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TinInteractor get() {
      return Preconditions.checkNotNull(appComponent.tinInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
