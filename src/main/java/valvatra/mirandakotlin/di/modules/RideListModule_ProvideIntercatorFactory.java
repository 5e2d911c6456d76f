/*
 * Produces a SectorInteractor by resolving a MirandaNetworkFacadeImpl provider and a local-storage
 * provider, then passing both values to the module's provideIntercator method. get delegates to
 * provideInstance with the stored references, and create builds the factory without resolving
 * anything. A null result from the module is rejected with NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;

public final class RideListModule_ProvideIntercatorFactory implements Factory<SectorInteractor> {
  private final RideListModule module;

  /**
   * Called on every get, so this factory holds no network facade itself.
   */
  private final Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RideListModule_ProvideIntercatorFactory(RideListModule module,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.mirandaNetworkFacadeImplProvider = mirandaNetworkFacadeImplProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SectorInteractor get() {
    return provideInstance(module, mirandaNetworkFacadeImplProvider, localStorageProvider);
  }

  public static SectorInteractor provideInstance(RideListModule module,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is resolved before storage because Java evaluates arguments left to right.
    // checkNotNull returns the interactor or throws when the module gave null.
    return Preconditions.checkNotNull(
        module.provideIntercator(mirandaNetworkFacadeImplProvider.get(), localStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RideListModule_ProvideIntercatorFactory create(RideListModule module,
      Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RideListModule_ProvideIntercatorFactory(module, mirandaNetworkFacadeImplProvider, localStorageProvider);
  }

  /**
   * Same module call and null check, for a caller that already has both dependencies.
   */
  public static SectorInteractor proxyProvideIntercator(RideListModule instance,
      MirandaNetworkFacadeImpl mirandaNetworkFacadeImpl, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.provideIntercator(mirandaNetworkFacadeImpl, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
