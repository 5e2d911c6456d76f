/*
 * Supplies a MainInteractorImpl by taking a SharedPreferences and a LocalStorageImpl from their
 * providers and passing them to MainModule.providesMainInteractor. get() forwards to
 * provideInstance, which resolves both providers and calls proxyProvidesMainInteractor. That
 * method rejects a null interactor with a NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;

public final class MainModule_ProvidesMainInteractorFactory implements Factory<MainInteractorImpl> {
  private final MainModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * The provider order here, preferences before local storage, matches the module method's
   * parameter order.
   */
  public MainModule_ProvidesMainInteractorFactory(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public MainInteractorImpl get() {
    return provideInstance(module, sharedPreferencesProvider, localStorageProvider);
  }

  public static MainInteractorImpl provideInstance(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Both providers are queried on every get(), so a new interactor is built for each request
    // unless an outer scope caches this factory's result.
    return proxyProvidesMainInteractor(module, sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static MainModule_ProvidesMainInteractorFactory create(MainModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new MainModule_ProvidesMainInteractorFactory(module, sharedPreferencesProvider, localStorageProvider);
  }

  public static MainInteractorImpl proxyProvidesMainInteractor(MainModule instance,
      SharedPreferences sharedPreferences, LocalStorageImpl localStorage) {
    // The binding is for the concrete MainInteractorImpl type. Injection sites must ask for that
    // class, not a supertype, for this factory to be used.
    return Preconditions.checkNotNull(instance.providesMainInteractor(sharedPreferences, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
