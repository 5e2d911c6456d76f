/*
 * Supplies ExceptionHandler objects from ApplyModule, feeding it a LocalStorageImpl taken from a
 * provider. get() calls provideInstance, which resolves the storage and calls the static proxy.
 * The proxy runs the module method and throws on a null return. Nothing is cached across calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.utils.ExceptionHandler;

public final class ApplyModule_ExceptionHadlerFactory implements Factory<ExceptionHandler> {

  private final ApplyModule module;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ApplyModule_ExceptionHadlerFactory(
      ApplyModule module, Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ExceptionHandler get() {
    return provideInstance(module, localStorageProvider);
  }

  public static ExceptionHandler provideInstance(
      ApplyModule module, Provider<LocalStorageImpl> localStorageProvider) {
    // The storage provider is resolved on each call, just before the module method runs.
    return proxyExceptionHadler(module, localStorageProvider.get());
  }

  public static ApplyModule_ExceptionHadlerFactory create(
      ApplyModule module, Provider<LocalStorageImpl> localStorageProvider) {
    return new ApplyModule_ExceptionHadlerFactory(module, localStorageProvider);
  }

  public static ExceptionHandler proxyExceptionHadler(
      ApplyModule instance, LocalStorageImpl localStorageImpl) {
    // A null handler from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.exceptionHadler(localStorageImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
