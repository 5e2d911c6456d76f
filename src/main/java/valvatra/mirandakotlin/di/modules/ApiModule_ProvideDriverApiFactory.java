/*
 * Supplies DriverApi by passing a Context taken from its provider to ApiModule.provideDriverApi.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.DriverApi;

public final class ApiModule_ProvideDriverApiFactory implements Factory<DriverApi> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideDriverApiFactory(
      ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each get resolves the context again and makes a fresh module call; this factory keeps no
   * instance between calls.
   */
  @Override
  public DriverApi get() {
    return provideInstance(module, contextProvider);
  }

  public static DriverApi provideInstance(
      ApiModule module, Provider<Context> contextProvider) {
    return proxyProvideDriverApi(module, contextProvider.get());
  }

  /**
   * Captures the module and context provider only, so creating the factory has no side effects.
   */
  public static ApiModule_ProvideDriverApiFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideDriverApiFactory(module, contextProvider);
  }

  /**
   * For callers that already hold a Context; a null DriverApi from the module is turned into a
   * NullPointerException here.
   */
  public static DriverApi proxyProvideDriverApi(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDriverApi(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
