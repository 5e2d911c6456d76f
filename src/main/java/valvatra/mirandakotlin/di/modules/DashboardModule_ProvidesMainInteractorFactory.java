/*
 * Creates the MainInteractorImpl from a SharedPreferences and a LocalStorageImpl through
 * DashboardModule.providesMainInteractor. get() and provideInstance read the two providers,
 * preferences first and storage second, and pass the values on. The proxy accepts the values
 * directly. A null from the module is turned into a NullPointerException at once.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.main.MainInteractorImpl;

public final class DashboardModule_ProvidesMainInteractorFactory implements Factory<MainInteractorImpl> {
  private final DashboardModule module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<LocalStorageImpl> localStorageProvider;

  public DashboardModule_ProvidesMainInteractorFactory(DashboardModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider) {  
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override 
  public MainInteractorImpl get() {  
    // The module method runs again on every call, and nothing here stores the interactor it
    // returns.
    return Preconditions.checkNotNull(
        module.providesMainInteractor(sharedPreferencesProvider.get(), localStorageProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainInteractorImpl provideInstance(DashboardModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider) {  
    return proxyProvidesMainInteractor(module, sharedPreferencesProvider.get(), localStorageProvider.get());
  }

  public static DashboardModule_ProvidesMainInteractorFactory create(DashboardModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider) {  
    return new DashboardModule_ProvidesMainInteractorFactory(module, sharedPreferencesProvider, localStorageProvider);
  }

  /** Proxies {@link DashboardModule#providesMainInteractor(SharedPreferences, LocalStorageImpl)}. */
  public static MainInteractorImpl proxyProvidesMainInteractor(DashboardModule instance, SharedPreferences sp, LocalStorageImpl impl) {  
    return Preconditions.checkNotNull(
        instance.providesMainInteractor(sp, impl), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
