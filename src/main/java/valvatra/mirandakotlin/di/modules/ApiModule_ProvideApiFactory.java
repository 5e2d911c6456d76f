/*
 * Supplies MirandaApi by passing a Retrofit taken from its provider to ApiModule.provideApi.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiFactory implements Factory<MirandaApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No caching: every get asks the Retrofit provider again and calls the module again, so reuse
   * can only come from a wrapping provider or scope.
   */
  @Override
  public MirandaApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MirandaApi provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideApi(module, retrofitProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get.
   */
  public static ApiModule_ProvideApiFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Static entry point for callers that already hold a Retrofit; a null result from the module
   * becomes a NullPointerException with the message below.
   */
  public static MirandaApi proxyProvideApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
