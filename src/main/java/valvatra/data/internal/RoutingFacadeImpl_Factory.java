/*
 * Dagger factory that builds RoutingFacadeImpl from a RoutingMachineApi. The provider passed to
 * create is stored and queried on every get through provideInstance, so each call yields a new
 * facade. newRoutingFacadeImpl constructs one from an API the caller already has.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutingFacadeImpl_Factory implements Factory<RoutingFacadeImpl> {
  private final Provider<RoutingMachineApi> apiProvider;

  public RoutingFacadeImpl_Factory(Provider<RoutingMachineApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RoutingFacadeImpl get() {
    return provideInstance(apiProvider);
  }

  public static RoutingFacadeImpl provideInstance(Provider<RoutingMachineApi> apiProvider) {
    return new RoutingFacadeImpl(apiProvider.get());
  }

  public static RoutingFacadeImpl_Factory create(Provider<RoutingMachineApi> apiProvider) {
    return new RoutingFacadeImpl_Factory(apiProvider);
  }

  public static RoutingFacadeImpl newRoutingFacadeImpl(RoutingMachineApi api) {
    return new RoutingFacadeImpl(api);
  }
}
