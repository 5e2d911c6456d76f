/*
 * Builds presenters for the funds screen from five dependency providers. get delegates to
 * provideInstance, which resolves each provider once, in a fixed order, and passes the results by
 * position to the presenter's constructor. create wraps the providers in a reusable factory, while
 * newFundsPresenter skips providers entirely for callers that already hold the five dependencies.
 * Nothing is cached here, so every get call builds a new presenter.
 */
package valvatra.mirandakotlin.ui.funds;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;

public final class FundsPresenter_Factory implements Factory<FundsPresenter> {
  /**
   * The five provider fields are set once in the constructor and read on every get; their order
   * matches the presenter's constructor parameters.
   */
  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TinInteractor> tinInteractorProvider;

  public FundsPresenter_Factory(Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.localStorageProvider = localStorageProvider;
    this.tinInteractorProvider = tinInteractorProvider;
  }

  @Override
  public FundsPresenter get() {
    return provideInstance(paymentInteractorProvider, sharedPreferencesProvider, sharedPrefManagerProvider, localStorageProvider, tinInteractorProvider);
  }

  /**
   * Static, so a caller can build a presenter from providers without creating a factory; the get
   * calls run in argument order, payment interactor first, so a provider that throws stops the
   * build before later providers are asked.
   */
  public static FundsPresenter provideInstance(
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<LocalStorage> localStorageProvider, Provider<TinInteractor> tinInteractorProvider) {
    return new FundsPresenter(paymentInteractorProvider.get(), sharedPreferencesProvider.get(), sharedPrefManagerProvider.get(), localStorageProvider.get(), tinInteractorProvider.get());
  }

  public static FundsPresenter_Factory create(
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    return new FundsPresenter_Factory(paymentInteractorProvider, sharedPreferencesProvider, sharedPrefManagerProvider, localStorageProvider, tinInteractorProvider);
  }

  /**
   * Takes already-resolved values, so no provider is consulted and the arguments reach the
   * constructor unchanged and in the same order.
   */
  public static FundsPresenter newFundsPresenter(PaymentInteractor paymentInteractor,
      SharedPreferences sharedPreferences, SharedPrefManager sharedPrefManager,
      LocalStorage localStorage, TinInteractor tinInteractor) {
    return new FundsPresenter(paymentInteractor, sharedPreferences, sharedPrefManager, localStorage, tinInteractor);
  }
}
