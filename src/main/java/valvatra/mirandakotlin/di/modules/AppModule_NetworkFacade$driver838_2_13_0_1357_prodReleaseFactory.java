/*
 * Builds the network facade that wraps LogikomApi. get() passes its stored API provider to
 * provideInstance(), which resolves it and calls the proxy, and the proxy invokes the module
 * method and rejects a null result. Nothing is kept here, so each get() resolves the API provider
 * again and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.internal.LogikomApi;
import valvatra.data.internal.LogikomNetworkFacadeImpl;

public final class AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory implements Factory<LogikomNetworkFacadeImpl> {
  private final AppModule module;

  private final Provider<LogikomApi> logikomApiProvider;

  public AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<LogikomApi> logikomApiProvider) {
    this.module = module;
    this.logikomApiProvider = logikomApiProvider;
  }

  @Override
  public LogikomNetworkFacadeImpl get() {
    return provideInstance(module, logikomApiProvider);
  }

  public static LogikomNetworkFacadeImpl provideInstance(AppModule module,
      Provider<LogikomApi> logikomApiProvider) {
    // If the API provider throws, the module method is never called.
    return proxyNetworkFacade$driver838_2_13_0_1357_prodRelease(module, logikomApiProvider.get());
  }

  public static AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<LogikomApi> logikomApiProvider) {
    return new AppModule_NetworkFacade$driver838_2_13_0_1357_prodReleaseFactory(module, logikomApiProvider);
  }

  public static LogikomNetworkFacadeImpl proxyNetworkFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, LogikomApi logikomApi) {
    // A null facade from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.networkFacade$driver838_2_13_0_1357_prodRelease(logikomApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
