/*
 * Derives a SearchApi from a Retrofit instance through SearchModule.provideApi. get() hands the
 * stored Retrofit provider to provideInstance, which resolves it and calls proxyProvideApi. That
 * method rejects a null API with NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.SearchApi;

import retrofit2.Retrofit;

public final class SearchModule_ProvideApiFactory implements Factory<SearchApi> {
  private final SearchModule module;

  /**
   * Its type matches the Retrofit yielded by SearchModule_ProvideRetrofitBuilderFactory. It is
   * resolved on every get(), never cached here.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SearchModule_ProvideApiFactory(SearchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SearchApi provideInstance(SearchModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static SearchModule_ProvideApiFactory create(SearchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SearchModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static SearchApi proxyProvideApi(SearchModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
