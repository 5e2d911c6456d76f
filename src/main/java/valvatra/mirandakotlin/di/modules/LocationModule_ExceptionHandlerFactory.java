/*
 * Supplies an ExceptionHandler by resolving a LocalStorageImpl from its provider and passing it to
 * LocationModule.exceptionHandler. get hands off to the static provideInstance, which resolves the
 * storage and calls proxyExceptionHandler, where the module is called and its result is
 * null-checked.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.utils.ExceptionHandler;

public final class LocationModule_ExceptionHandlerFactory implements Factory<ExceptionHandler> {
  private final LocationModule module;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public LocationModule_ExceptionHandlerFactory(
      LocationModule module, Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ExceptionHandler get() {
    // Each call resolves the storage provider again and calls the module method again. This class
    // keeps no instance of its own.
    return provideInstance(module, localStorageProvider);
  }

  public static ExceptionHandler provideInstance(
      LocationModule module, Provider<LocalStorageImpl> localStorageProvider) {
    return proxyExceptionHandler(module, localStorageProvider.get());
  }

  public static LocationModule_ExceptionHandlerFactory create(
      LocationModule module, Provider<LocalStorageImpl> localStorageProvider) {
    return new LocationModule_ExceptionHandlerFactory(module, localStorageProvider);
  }

  public static ExceptionHandler proxyExceptionHandler(
      LocationModule instance, LocalStorageImpl localStorage) {
    // A null from the module method throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.exceptionHandler(localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
