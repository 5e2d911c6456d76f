/*
 * Produces a RatingInteractor from RatingModule.intercator, passing it the network facade and
 * local storage supplied by Dagger providers. Creating the factory resolves nothing, because both
 * providers are read only inside provideInstance. Each get() therefore resolves both again and
 * asks the module for another interactor. A null interactor is rejected with a
 * NullPointerException.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class RatingModule_IntercatorFactory implements Factory<RatingInteractor> {
  private final RatingModule module;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public RatingModule_IntercatorFactory(RatingModule module,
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

  public static RatingInteractor provideInstance(RatingModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is obtained before local storage, following left-to-right argument order. A
    // failure in either provider means intercator is not called.
    return proxyIntercator(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static RatingModule_IntercatorFactory create(RatingModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new RatingModule_IntercatorFactory(module, facadeProvider, localStorageProvider);
  }

  public static RatingInteractor proxyIntercator(RatingModule instance,
      MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage) {
    // The interactor passes through unchanged when non-null. A null return throws here instead of
    // reaching the presenters that depend on it.
    return Preconditions.checkNotNull(
        instance.intercator(facade, localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
