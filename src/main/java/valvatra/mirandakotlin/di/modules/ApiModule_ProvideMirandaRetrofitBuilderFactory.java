/*
 * Supplies Retrofit by passing an OkHttpClient taken from its provider to the module's
 * provideMirandaRetrofitBuilder method.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMirandaRetrofitBuilderFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideMirandaRetrofitBuilderFactory(
      ApiModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Every get resolves the client provider again and calls the module again, so without an outer
   * memoizing wrapper each request yields a separate module call.
   */
  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(
      ApiModule module, Provider<OkHttpClient> clientProvider) {
    return proxyProvideMirandaRetrofitBuilder(module, clientProvider.get());
  }

  /**
   * Stores the module and client provider without resolving anything.
   */
  public static ApiModule_ProvideMirandaRetrofitBuilderFactory create(
      ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideMirandaRetrofitBuilderFactory(module, clientProvider);
  }

  /**
   * For callers holding a client already; the module must return a non-null Retrofit, otherwise a
   * NullPointerException with the message below is thrown.
   */
  public static Retrofit proxyProvideMirandaRetrofitBuilder(
      ApiModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideMirandaRetrofitBuilder(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
