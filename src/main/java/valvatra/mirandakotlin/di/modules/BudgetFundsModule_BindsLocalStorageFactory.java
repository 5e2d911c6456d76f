/*
 * Exposes a LocalStorageImpl under the LocalStorage interface. It passes the resolved
 * implementation to BudgetFundsModule.bindsLocalStorage, and the factory's type is LocalStorage.
 * Consumers that depend on the interface get whatever that module method returns.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;

public final class BudgetFundsModule_BindsLocalStorageFactory implements Factory<LocalStorage> {
  private final BudgetFundsModule module;

  /**
   * Provides the concrete implementation, which is resolved only when get() runs.
   */
  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public BudgetFundsModule_BindsLocalStorageFactory(BudgetFundsModule module,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public LocalStorage get() {
    return provideInstance(module, localStorageImplProvider);
  }

  public static LocalStorage provideInstance(BudgetFundsModule module,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    // The implementation is fetched anew on each call before being handed to the module method.
    return proxyBindsLocalStorage(module, localStorageImplProvider.get());
  }

  public static BudgetFundsModule_BindsLocalStorageFactory create(BudgetFundsModule module,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    return new BudgetFundsModule_BindsLocalStorageFactory(module, localStorageImplProvider);
  }

  public static LocalStorage proxyBindsLocalStorage(BudgetFundsModule instance,
      LocalStorageImpl localStorageImpl) {
    // A null from bindsLocalStorage becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.bindsLocalStorage(localStorageImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
