/*
 * Provides a DriversLoginRepository by resolving a DriversLocalStorageImpl and handing it to
 * SplashModule.provideDriverRepository. get forwards the stored module and provider to
 * provideInstance, which resolves the storage and calls proxyProvideDriverRepository. That last
 * method can also be called directly when the storage is already in hand.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.models.DriversLoginRepository;

public final class SplashModule_ProvideDriverRepositoryFactory implements Factory<DriversLoginRepository> {
  private final SplashModule module;

  private final Provider<DriversLocalStorageImpl> localStorageProvider;

  public SplashModule_ProvideDriverRepositoryFactory(SplashModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public DriversLoginRepository get() {
    return provideInstance(module, localStorageProvider);
  }

  public static DriversLoginRepository provideInstance(SplashModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    // The storage provider is resolved on every call, so repeated gets hand the module whatever
    // that provider returns each time.
    return proxyProvideDriverRepository(module, localStorageProvider.get());
  }

  public static SplashModule_ProvideDriverRepositoryFactory create(SplashModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    return new SplashModule_ProvideDriverRepositoryFactory(module, localStorageProvider);
  }

  public static DriversLoginRepository proxyProvideDriverRepository(SplashModule instance,
      DriversLocalStorageImpl localStorage) {
    // Fails with a NullPointerException and this message if provideDriverRepository returns null.
    return Preconditions.checkNotNull(
        instance.provideDriverRepository(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
