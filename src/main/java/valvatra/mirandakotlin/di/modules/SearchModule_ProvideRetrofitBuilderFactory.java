/*
 * Builds a Retrofit from an OkHttpClient via SearchModule.provideRetrofitBuilder. It has the same
 * shape as RoutingModule_ProvideRetrofitBuilderFactory but calls SearchModule instead of
 * RoutingModule. get() forwards the client provider to provideInstance, which resolves it and
 * calls proxyProvideRetrofitBuilder, where a null Retrofit is rejected.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SearchModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit> {
  private final SearchModule module;

  private final Provider<OkHttpClient> clientProvider;

  public SearchModule_ProvideRetrofitBuilderFactory(SearchModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(SearchModule module,
      Provider<OkHttpClient> clientProvider) {
    return proxyProvideRetrofitBuilder(module, clientProvider.get());
  }

  public static SearchModule_ProvideRetrofitBuilderFactory create(SearchModule module,
      Provider<OkHttpClient> clientProvider) {
    return new SearchModule_ProvideRetrofitBuilderFactory(module, clientProvider);
  }

  /**
   * This static entry skips the Provider layer, so a caller already holding a client gets the
   * Retrofit directly, still subject to the null check.
   */
  public static Retrofit proxyProvideRetrofitBuilder(SearchModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideRetrofitBuilder(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
