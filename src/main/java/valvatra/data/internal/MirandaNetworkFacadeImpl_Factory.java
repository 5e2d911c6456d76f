/*
 * Dagger factory for MirandaNetworkFacadeImpl, which needs three dependencies: a MirandaServerApi,
 * a VersionApi and a LocalStorageImpl. create keeps the three providers, and each get hands them
 * to provideInstance. That method reads every provider at call time and passes the results to the
 * constructor in that fixed order. newMirandaNetworkFacadeImpl gives the same construction to
 * callers that already hold the three objects.
 */
package valvatra.data.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.net.VersionApi;

public final class MirandaNetworkFacadeImpl_Factory implements Factory<MirandaNetworkFacadeImpl> {
  private final Provider<MirandaServerApi> apiProvider;

  private final Provider<VersionApi> versionApiProvider;

  /**
   * Supplies the LocalStorageImpl that becomes the facade's third constructor argument.
   */
  private final Provider<LocalStorageImpl> localeStorageProvider;

  public MirandaNetworkFacadeImpl_Factory(Provider<MirandaServerApi> apiProvider,
      Provider<VersionApi> versionApiProvider,
      Provider<LocalStorageImpl> localeStorageProvider) {
    this.apiProvider = apiProvider;
    this.versionApiProvider = versionApiProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

  @Override
  public MirandaNetworkFacadeImpl get() {
    return provideInstance(apiProvider, versionApiProvider, localeStorageProvider);
  }

  public static MirandaNetworkFacadeImpl provideInstance(Provider<MirandaServerApi> apiProvider,
      Provider<VersionApi> versionApiProvider, Provider<LocalStorageImpl> localeStorageProvider) {
    // Each call builds a new facade; whether the three dependencies are reused depends on how
    // their providers are scoped.
    return new MirandaNetworkFacadeImpl(apiProvider.get(), versionApiProvider.get(),
        localeStorageProvider.get());
  }

  public static MirandaNetworkFacadeImpl_Factory create(Provider<MirandaServerApi> apiProvider,
      Provider<VersionApi> versionApiProvider, Provider<LocalStorageImpl> localeStorageProvider) {
    return new MirandaNetworkFacadeImpl_Factory(apiProvider, versionApiProvider,
        localeStorageProvider);
  }

  public static MirandaNetworkFacadeImpl newMirandaNetworkFacadeImpl(MirandaServerApi api,
      VersionApi versionApi, LocalStorageImpl localeStorage) {
    return new MirandaNetworkFacadeImpl(api, versionApi, localeStorage);
  }
}
