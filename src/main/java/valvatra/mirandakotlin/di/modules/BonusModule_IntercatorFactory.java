/*
 * Produces a RatingInteractor from a MirandaNetworkFacadeImpl and a LocalStorageImpl through
 * BonusModule.intercator. get() hands both providers to provideInstance, which resolves them.
 * proxyIntercator calls the module method under that exact name and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class BonusModule_IntercatorFactory implements Factory<RatingInteractor> {
  private final BonusModule module;

  /**
   * Kept as a provider, so the facade is obtained only when an interactor is requested, and again
   * on every request.
   */
  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public BonusModule_IntercatorFactory(BonusModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public RatingInteractor get() {
    return provideInstance(module, facadeProvider, localStorageProvider);
  }

  public static RatingInteractor provideInstance(BonusModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is resolved before local storage, and both are resolved before the module method
    // runs.
    return proxyIntercator(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static BonusModule_IntercatorFactory create(BonusModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new BonusModule_IntercatorFactory(module, facadeProvider, localStorageProvider);
  }

  public static RatingInteractor proxyIntercator(BonusModule instance,
      MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage) {
    // A null interactor from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.intercator(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
