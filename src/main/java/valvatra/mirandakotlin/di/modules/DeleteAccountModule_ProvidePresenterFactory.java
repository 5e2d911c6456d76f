/*
 * Builds the DeleteAccountPresenter through DeleteAccountModule.providePresenter from four inputs:
 * an AccountApi, SharedPreferences, a LocalStorageImpl and a DriversLocalStorageImpl. get() reads
 * the four stored providers in that order. provideInstance does the same with providers handed to
 * it. The proxy accepts resolved values. Each path checks that the module returned a presenter and
 * throws a NullPointerException with the fixed message otherwise.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.AccountApi;
import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.ui.settings.DeleteAccountPresenter;

public final class DeleteAccountModule_ProvidePresenterFactory implements Factory<DeleteAccountPresenter> {
  private final DeleteAccountModule module;
  /**
   * One provider per module parameter, kept in the order the module method declares them.
   */
  private final Provider<AccountApi> accountApiProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<LocalStorageImpl> localStorageProvider;
  private final Provider<DriversLocalStorageImpl> driversLocalStorageProvider;

  public DeleteAccountModule_ProvidePresenterFactory(DeleteAccountModule module, Provider<AccountApi> accountApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<DriversLocalStorageImpl> driversLocalStorageProvider) {  
    this.module = module;
    this.accountApiProvider = accountApiProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
    this.driversLocalStorageProvider = driversLocalStorageProvider;
  }

  @Override 
  public DeleteAccountPresenter get() {  
    // Each call resolves every provider again and builds a new presenter through the module.
    // Nothing is memoised in this factory.
    return Preconditions.checkNotNull(
        module.providePresenter(accountApiProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get(), driversLocalStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeleteAccountPresenter provideInstance(DeleteAccountModule module, Provider<AccountApi> accountApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<DriversLocalStorageImpl> driversLocalStorageProvider) {  
    // Resolves the providers in the same order as get() and then reuses the proxy, so its null
    // check covers this route too.
    return proxyProvidePresenter(module, accountApiProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get(), driversLocalStorageProvider.get());
  }

  public static DeleteAccountModule_ProvidePresenterFactory create(DeleteAccountModule module, Provider<AccountApi> accountApiProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<DriversLocalStorageImpl> driversLocalStorageProvider) {  
    return new DeleteAccountModule_ProvidePresenterFactory(module, accountApiProvider, sharedPreferencesProvider, localStorageProvider, driversLocalStorageProvider);
  }

  /** Proxies {@link DeleteAccountModule#providePresenter(AccountApi, SharedPreferences, LocalStorageImpl, DriversLocalStorageImpl)}. */
  public static DeleteAccountPresenter proxyProvidePresenter(DeleteAccountModule instance, AccountApi accountApi, SharedPreferences mPrefs, LocalStorageImpl localStorageImpl, DriversLocalStorageImpl driversLocalStorageImpl) {  
    return Preconditions.checkNotNull(
        instance.providePresenter(accountApi, mPrefs, localStorageImpl, driversLocalStorageImpl), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
