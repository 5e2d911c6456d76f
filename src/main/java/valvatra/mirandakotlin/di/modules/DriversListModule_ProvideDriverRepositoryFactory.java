/*
 * Produces the DriversLoginRepository by fetching a DriversLocalStorageImpl from its provider and
 * handing it to DriversListModule.provideDriverRepository. The path is get to provideInstance to
 * proxyProvideDriverRepository. Nothing is cached here, so each get asks the storage provider
 * again and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.storages.DriversLocalStorageImpl;
import valvatra.mirandakotlin.models.DriversLoginRepository;

public final class DriversListModule_ProvideDriverRepositoryFactory implements Factory<DriversLoginRepository> {
  private final DriversListModule module;

  private final Provider<DriversLocalStorageImpl> localStorageProvider;

  public DriversListModule_ProvideDriverRepositoryFactory(DriversListModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public DriversLoginRepository get() {
    return provideInstance(module, localStorageProvider);
  }

  public static DriversLoginRepository provideInstance(DriversListModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    // The storage is resolved before the module is called, so a failure inside the storage
    // provider appears here before provideDriverRepository runs.
    return proxyProvideDriverRepository(module, localStorageProvider.get());
  }

  public static DriversListModule_ProvideDriverRepositoryFactory create(DriversListModule module,
      Provider<DriversLocalStorageImpl> localStorageProvider) {
    return new DriversListModule_ProvideDriverRepositoryFactory(module, localStorageProvider);
  }

  public static DriversLoginRepository proxyProvideDriverRepository(DriversListModule instance,
      DriversLocalStorageImpl localStorage) {
    // A null from the module causes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDriverRepository(localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
