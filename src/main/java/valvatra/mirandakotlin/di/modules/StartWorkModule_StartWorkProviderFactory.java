/*
 * Builds a StartWorkPresenter on request by taking a StartWorkView, SocketInteractor,
 * LocalStorageImpl, AppEvents and PaymentInteractor from their providers and passing them to
 * StartWorkModule.startWorkProvider. get() hands off to the static provideInstance. That method
 * resolves every dependency and passes the values to proxyStartWorkProvider, where the module
 * method runs and its result is null-checked. The module and providers are fixed at construction.
 * Each get() call therefore asks all five providers again and calls the module method again,
 * rather than reusing an earlier presenter.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkPresenter;
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkView;

public final class StartWorkModule_StartWorkProviderFactory implements Factory<StartWorkPresenter> {
  private final StartWorkModule module;

  private final Provider<StartWorkView> startWorkViewProvider;

  /**
   * The name mentions a car interactor, but the field supplies a SocketInteractor, which becomes
   * the module method's second argument.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  public StartWorkModule_StartWorkProviderFactory(
      StartWorkModule module,
      Provider<StartWorkView> startWorkViewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<PaymentInteractor> paymentInteractorProvider) {
    this.module = module;
    this.startWorkViewProvider = startWorkViewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
  }

  @Override public StartWorkPresenter get() {
    // Every call goes through provideInstance and nothing is cached here, so whether the same
    // presenter comes back depends on the module method and the providers.
    return provideInstance(module, startWorkViewProvider, carInteractorProvider, localStorageProvider, appEventsProvider, paymentInteractorProvider);
  }

  public static StartWorkPresenter provideInstance(StartWorkModule module, Provider<StartWorkView> startWorkViewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider, Provider<PaymentInteractor> paymentInteractorProvider) {
    // Java evaluates these get() calls left to right, so the view is requested first and the
    // payment interactor last. If any provider throws, the later ones are never asked and the
    // module method is not called.
    return proxyStartWorkProvider(module, startWorkViewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get(), paymentInteractorProvider.get());
  }

  public static StartWorkModule_StartWorkProviderFactory create(StartWorkModule module, Provider<StartWorkView> startWorkViewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider, Provider<PaymentInteractor> paymentInteractorProvider) {
    return new StartWorkModule_StartWorkProviderFactory(module, startWorkViewProvider, carInteractorProvider, localStorageProvider, appEventsProvider, paymentInteractorProvider);
  }

  public static StartWorkPresenter proxyStartWorkProvider(StartWorkModule instance, StartWorkView startWorkView, SocketInteractor carInteractor, LocalStorageImpl localStorage, AppEvents appEvents, PaymentInteractor paymentInteractor) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so null never reaches the injection site.
    return Preconditions.checkNotNull(instance.startWorkProvider(startWorkView, carInteractor, localStorage, appEvents, paymentInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
