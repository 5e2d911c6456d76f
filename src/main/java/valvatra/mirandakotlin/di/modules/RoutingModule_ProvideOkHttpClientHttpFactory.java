/*
 * Produces an OkHttpClient by giving RoutingModule.provideOkHttpClientHttp a logging interceptor
 * and an Android Context. get() hands both stored providers to provideInstance, which resolves
 * them and calls proxyProvideOkHttpClientHttp, where a null client is rejected. The interceptor
 * type is the one RoutingModule_ProvideLoggingInterceptorApplyFactory yields. Which binding
 * actually feeds loggerProvider is decided by whoever calls create.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RoutingModule_ProvideOkHttpClientHttpFactory implements Factory<OkHttpClient> {
  private final RoutingModule module;

  /**
   * Source of the interceptor handed to the module as its first argument, resolved on every get().
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  /**
   * Android Context passed to the module as its second argument.
   */
  private final Provider<Context> contextProvider;

  public RoutingModule_ProvideOkHttpClientHttpFactory(RoutingModule module,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, loggerProvider, contextProvider);
  }

  public static OkHttpClient provideInstance(RoutingModule module,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
    // The logger is resolved before the context, following Java's left-to-right argument order.
    return proxyProvideOkHttpClientHttp(module, loggerProvider.get(), contextProvider.get());
  }

  public static RoutingModule_ProvideOkHttpClientHttpFactory create(RoutingModule module,
      Provider<HttpLoggingInterceptor> loggerProvider, Provider<Context> contextProvider) {
    return new RoutingModule_ProvideOkHttpClientHttpFactory(module, loggerProvider, contextProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClientHttp(RoutingModule instance,
      HttpLoggingInterceptor logger, Context context) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientHttp(logger, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
