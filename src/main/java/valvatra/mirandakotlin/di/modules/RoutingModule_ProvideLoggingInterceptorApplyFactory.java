/*
 * Exposes the HttpLoggingInterceptor built by RoutingModule.provideLoggingInterceptorApply as a
 * Factory. It needs no other dependencies, so get() goes straight through provideInstance to
 * proxyProvideLoggingInterceptorApply.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RoutingModule_ProvideLoggingInterceptorApplyFactory implements Factory<HttpLoggingInterceptor> {
  private final RoutingModule module;

  public RoutingModule_ProvideLoggingInterceptorApplyFactory(RoutingModule module) {
    this.module = module;
  }

  /**
   * Calls the module anew on every request, and this class keeps no instance between calls.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(RoutingModule module) {
    return proxyProvideLoggingInterceptorApply(module);
  }

  public static RoutingModule_ProvideLoggingInterceptorApplyFactory create(RoutingModule module) {
    return new RoutingModule_ProvideLoggingInterceptorApplyFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptorApply(
      RoutingModule instance) {
    // A null interceptor from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLoggingInterceptorApply(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
