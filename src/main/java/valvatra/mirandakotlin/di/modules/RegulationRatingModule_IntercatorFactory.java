/*
 * Produces a RatingInteractor through RegulationRatingModule.intercator, passing the network
 * facade and local storage obtained from Dagger providers. Holding the providers unresolved means
 * constructing the factory does no work. Each get() resolves both dependencies and calls the
 * module again. A null interactor is rejected with a NullPointerException, so consumers such as
 * the regulation rating presenter never receive null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class RegulationRatingModule_IntercatorFactory implements Factory<RatingInteractor> {
  private final RegulationRatingModule module;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RegulationRatingModule_IntercatorFactory(RegulationRatingModule module,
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

  public static RatingInteractor provideInstance(RegulationRatingModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade provider runs before the storage provider because of left-to-right argument
    // evaluation. If either throws, intercator is not invoked.
    return proxyIntercator(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static RegulationRatingModule_IntercatorFactory create(RegulationRatingModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RegulationRatingModule_IntercatorFactory(module, facadeProvider, localStorageProvider);
  }

  public static RatingInteractor proxyIntercator(RegulationRatingModule instance,
      MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage) {
    // checkNotNull returns the interactor itself when it is non-null.
    return Preconditions.checkNotNull(
        instance.intercator(facade, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
