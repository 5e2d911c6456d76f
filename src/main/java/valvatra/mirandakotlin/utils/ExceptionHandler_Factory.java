/*
 * Creates ExceptionHandler objects for Dagger from a Provider of the LocalStorage interface, not a
 * concrete class. get() goes through provideInstance, which reads the Provider once per call and
 * constructs a new handler.
 */
package valvatra.mirandakotlin.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;

public final class ExceptionHandler_Factory implements Factory<ExceptionHandler> {
  private final Provider<LocalStorage> localStorageProvider;

  public ExceptionHandler_Factory(Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public ExceptionHandler get() {
    return provideInstance(localStorageProvider);
  }

  public static ExceptionHandler provideInstance(Provider<LocalStorage> localStorageProvider) {
    return new ExceptionHandler(localStorageProvider.get());
  }

  public static ExceptionHandler_Factory create(Provider<LocalStorage> localStorageProvider) {
    return new ExceptionHandler_Factory(localStorageProvider);
  }

  /**
   * Direct construction for callers that already hold a LocalStorage and need no Provider.
   */
  public static ExceptionHandler newExceptionHandler(LocalStorage localStorage) {
    return new ExceptionHandler(localStorage);
  }
}
