/*
 * Dagger factory that builds an EstimateFacadeImpl around an EstimateApi. create stores the
 * provider, and each get goes through provideInstance, which asks the provider for an EstimateApi
 * at that moment and wraps it in a new facade. newEstimateFacadeImpl skips the provider when the
 * caller already holds the API.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.net.EstimateApi;

public final class EstimateFacadeImpl_Factory implements Factory<EstimateFacadeImpl> {
  private final Provider<EstimateApi> apiProvider;

  public EstimateFacadeImpl_Factory(Provider<EstimateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EstimateFacadeImpl get() {
    return provideInstance(apiProvider);
  }

  public static EstimateFacadeImpl provideInstance(Provider<EstimateApi> apiProvider) {
    return new EstimateFacadeImpl(apiProvider.get());
  }

  public static EstimateFacadeImpl_Factory create(Provider<EstimateApi> apiProvider) {
    return new EstimateFacadeImpl_Factory(apiProvider);
  }

  public static EstimateFacadeImpl newEstimateFacadeImpl(EstimateApi api) {
    return new EstimateFacadeImpl(api);
  }
}
