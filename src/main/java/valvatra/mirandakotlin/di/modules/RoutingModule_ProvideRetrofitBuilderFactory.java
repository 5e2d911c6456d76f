/*
 * Builds a Retrofit instance from an OkHttpClient by calling RoutingModule.provideRetrofitBuilder,
 * whose return value is the Retrofit this Factory yields. get() forwards the client provider to
 * provideInstance, which resolves it and passes the client to proxyProvideRetrofitBuilder, where a
 * null Retrofit raises NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RoutingModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit> {
  private final RoutingModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RoutingModule_ProvideRetrofitBuilderFactory(RoutingModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call fetches a client and asks the module again, so instances are reused only if the
   * module or the client binding reuses them.
   */
  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(RoutingModule module,
      Provider<OkHttpClient> clientProvider) {
    return proxyProvideRetrofitBuilder(module, clientProvider.get());
  }

  public static RoutingModule_ProvideRetrofitBuilderFactory create(RoutingModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RoutingModule_ProvideRetrofitBuilderFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofitBuilder(RoutingModule instance,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
