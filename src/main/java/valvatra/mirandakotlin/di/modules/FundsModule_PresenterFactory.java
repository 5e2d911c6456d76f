/*
 * Builds a FundsPresenter by calling the FundsModule's presenter method with six dependencies.
 * These are the view, a PaymentInteractor, SharedPreferences, SharedPrefManagerImpl,
 * LocalStorageImpl and a TinInteractor. Each dependency is held as a Provider and resolved only
 * when get() runs. get() passes to the static provideInstance, which resolves the providers, and
 * then to proxyPresenter, which calls the module and refuses a null result.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor;
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.ui.funds.FundsPresenter;
import valvatra.mirandakotlin.ui.funds.FundsView;

public final class FundsModule_PresenterFactory implements Factory<FundsPresenter> {
  private final FundsModule module;

  private final Provider<FundsView> viewProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  /**
   * SharedPreferences and SharedPrefManagerImpl come from two separate providers and reach the
   * module as two distinct arguments.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TinInteractor> tinInteractorProvider;

  /**
   * The constructor only stores its arguments and checks none of them for null. A null provider or
   * module shows up as a NullPointerException on the first get().
   */
  public FundsModule_PresenterFactory(FundsModule module, Provider<FundsView> viewProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sharedPrefManagerImplProvider = sharedPrefManagerImplProvider;
    this.localStorageProvider = localStorageProvider;
    this.tinInteractorProvider = tinInteractorProvider;
  }

  @Override
  public FundsPresenter get() {
    return provideInstance(module, viewProvider, paymentInteractorProvider, sharedPreferencesProvider, sharedPrefManagerImplProvider, localStorageProvider, tinInteractorProvider);
  }

  public static FundsPresenter provideInstance(FundsModule module,
      Provider<FundsView> viewProvider, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    // Every call fetches all six values again, left to right, so a provider that makes new objects
    // yields a fresh set per presenter. An exception from any provider stops the rest and the
    // module call.
    return proxyPresenter(module, viewProvider.get(), paymentInteractorProvider.get(), sharedPreferencesProvider.get(), sharedPrefManagerImplProvider.get(), localStorageProvider.get(), tinInteractorProvider.get());
  }

  public static FundsModule_PresenterFactory create(FundsModule module,
      Provider<FundsView> viewProvider, Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerImplProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TinInteractor> tinInteractorProvider) {
    // Static entry point that builds the factory without touching any provider.
    return new FundsModule_PresenterFactory(module, viewProvider, paymentInteractorProvider, sharedPreferencesProvider, sharedPrefManagerImplProvider, localStorageProvider, tinInteractorProvider);
  }

  public static FundsPresenter proxyPresenter(FundsModule instance, FundsView view,
      PaymentInteractor paymentInteractor, SharedPreferences sharedPreferences,
      SharedPrefManagerImpl sharedPrefManagerImpl, LocalStorageImpl localStorage,
      TinInteractor tinInteractor) {
    // The argument order must match the module's presenter signature, where view comes first and
    // tinInteractor last. A null presenter becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.presenter(view, paymentInteractor, sharedPreferences, sharedPrefManagerImpl, localStorage, tinInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
