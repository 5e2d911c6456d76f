/*
 * Dagger factory for LogikomNetworkFacadeImpl, whose only dependency is a LogikomApi. The provider
 * is held from create onward and read lazily: each get calls provideInstance, which fetches the
 * API at that point and returns a new facade. newLogikomNetworkFacadeImpl takes an API directly
 * instead.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogikomNetworkFacadeImpl_Factory implements Factory<LogikomNetworkFacadeImpl> {
  private final Provider<LogikomApi> apiProvider;

  public LogikomNetworkFacadeImpl_Factory(Provider<LogikomApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LogikomNetworkFacadeImpl get() {
    return provideInstance(apiProvider);
  }

  public static LogikomNetworkFacadeImpl provideInstance(Provider<LogikomApi> apiProvider) {
    return new LogikomNetworkFacadeImpl(apiProvider.get());
  }

  public static LogikomNetworkFacadeImpl_Factory create(Provider<LogikomApi> apiProvider) {
    return new LogikomNetworkFacadeImpl_Factory(apiProvider);
  }

  public static LogikomNetworkFacadeImpl newLogikomNetworkFacadeImpl(LogikomApi api) {
    return new LogikomNetworkFacadeImpl(api);
  }
}
