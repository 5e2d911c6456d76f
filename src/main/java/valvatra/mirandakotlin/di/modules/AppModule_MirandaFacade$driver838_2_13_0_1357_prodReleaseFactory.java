/*
 * Builds the network facade from three inputs, a server API, a version API and a local storage
 * object, each drawn from its own provider. get() forwards the stored providers to
 * provideInstance(), which resolves all three and passes them to the proxy. The proxy calls the
 * module method and refuses a null result. No result is cached here, so each get() resolves all
 * three providers and calls the module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.data.internal.MirandaServerApi;
import valvatra.data.net.VersionApi;

public final class AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory implements Factory<MirandaNetworkFacadeImpl> {
  private final AppModule module;

  private final Provider<MirandaServerApi> mirandaApiProvider;

  /**
   * Supplies the VersionApi argument, which is passed as the module method's second parameter.
   */
  private final Provider<VersionApi> varsionApiProvider;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  public AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory(AppModule module,
      Provider<MirandaServerApi> mirandaApiProvider, Provider<VersionApi> varsionApiProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    this.module = module;
    this.mirandaApiProvider = mirandaApiProvider;
    this.varsionApiProvider = varsionApiProvider;
    this.localStorageImplProvider = localStorageImplProvider;
  }

  @Override
  public MirandaNetworkFacadeImpl get() {
    return provideInstance(module, mirandaApiProvider, varsionApiProvider, localStorageImplProvider);
  }

  public static MirandaNetworkFacadeImpl provideInstance(AppModule module,
      Provider<MirandaServerApi> mirandaApiProvider, Provider<VersionApi> varsionApiProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    // Arguments are resolved left to right: server API, then version API, then local storage. If
    // one provider throws, the later ones are not called and the module method never runs.
    return proxyMirandaFacade$driver838_2_13_0_1357_prodRelease(module, mirandaApiProvider.get(), varsionApiProvider.get(), localStorageImplProvider.get());
  }

  public static AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<MirandaServerApi> mirandaApiProvider,
      Provider<VersionApi> varsionApiProvider,
      Provider<LocalStorageImpl> localStorageImplProvider) {
    return new AppModule_MirandaFacade$driver838_2_13_0_1357_prodReleaseFactory(module, mirandaApiProvider, varsionApiProvider, localStorageImplProvider);
  }

  public static MirandaNetworkFacadeImpl proxyMirandaFacade$driver838_2_13_0_1357_prodRelease(
      AppModule instance, MirandaServerApi mirandaApi, VersionApi versionApi,
      LocalStorageImpl localStorageImpl) {
    return Preconditions.checkNotNull(instance.mirandaFacade$driver838_2_13_0_1357_prodRelease(mirandaApi, versionApi, localStorageImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
