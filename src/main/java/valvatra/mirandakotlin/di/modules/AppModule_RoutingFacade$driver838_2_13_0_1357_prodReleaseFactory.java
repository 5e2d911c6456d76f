/*
 * Builds the routing facade from a RoutingMachineApi. get() passes the stored API provider to
 * provideInstance(), which resolves it and calls the proxy, and the proxy invokes the module
 * method and rejects a null result with NullPointerException. The factory keeps only the module
 * and the provider, so every get() resolves the API and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.RoutingMachineApi;
import valvatra.mirandakotlin.core.getways.RoutingFacade;

/**
 * The declared type is RoutingFacade, so consumers see that type whatever class the module method
 * returns.
 */
public final class AppModule_RoutingFacade$driver838_2_13_0_1357_prodReleaseFactory implements Factory<RoutingFacade> {
  private final AppModule module;

  private final Provider<RoutingMachineApi> apiProvider;

  public AppModule_RoutingFacade$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<RoutingMachineApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RoutingFacade get() {
    return provideInstance(module, apiProvider);
  }

  public static RoutingFacade provideInstance(AppModule module,
      Provider<RoutingMachineApi> apiProvider) {
    return proxyRoutingFacade$driver838_2_13_0_1357_prodRelease(module, apiProvider.get());
  }

  public static AppModule_RoutingFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<RoutingMachineApi> apiProvider) {
    return new AppModule_RoutingFacade$driver838_2_13_0_1357_prodReleaseFactory(module, apiProvider);
  }

  public static RoutingFacade proxyRoutingFacade$driver838_2_13_0_1357_prodRelease(AppModule instance,
      RoutingMachineApi api) {
    return Preconditions.checkNotNull(instance.routingFacade$driver838_2_13_0_1357_prodRelease(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
