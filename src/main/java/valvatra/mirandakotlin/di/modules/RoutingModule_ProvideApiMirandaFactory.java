/*
 * Turns a Retrofit instance into a RoutingMachineApi by passing it to
 * RoutingModule.provideApiMiranda. get() forwards the stored Retrofit provider to provideInstance,
 * which resolves it and calls proxyProvideApiMiranda, where a null result is rejected.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.RoutingMachineApi;

import retrofit2.Retrofit;

public final class RoutingModule_ProvideApiMirandaFactory implements Factory<RoutingMachineApi> {
  private final RoutingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RoutingModule_ProvideApiMirandaFactory(RoutingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit provider is queried on every call, so whether the same Retrofit is reused depends
   * on how that provider is bound.
   */
  @Override
  public RoutingMachineApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RoutingMachineApi provideInstance(RoutingModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideApiMiranda(module, retrofitProvider.get());
  }

  public static RoutingModule_ProvideApiMirandaFactory create(RoutingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RoutingModule_ProvideApiMirandaFactory(module, retrofitProvider);
  }

  public static RoutingMachineApi proxyProvideApiMiranda(RoutingModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(instance.provideApiMiranda(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
