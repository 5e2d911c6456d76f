/*
 * Creates a RatingInteractor by resolving a MirandaNetworkFacadeImpl and a LocalStorageImpl and
 * passing both to SkillModule.intercator. get calls provideInstance, which pulls from the
 * providers, and provideInstance calls proxyIntercator, which invokes the module and checks the
 * result. The RatingInteractor type is the one SkillModule_ProvidePresenterFactory asks for,
 * alongside its own LocalStorageImpl.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor;

public final class SkillModule_IntercatorFactory implements Factory<RatingInteractor> {
  private final SkillModule module;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public SkillModule_IntercatorFactory(SkillModule module,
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

  public static RatingInteractor provideInstance(SkillModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade comes first, then local storage, in the order intercator declares them; both are
    // fetched again on every call.
    return proxyIntercator(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static SkillModule_IntercatorFactory create(SkillModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SkillModule_IntercatorFactory(module, facadeProvider, localStorageProvider);
  }

  public static RatingInteractor proxyIntercator(SkillModule instance,
      MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage) {
    // checkNotNull throws a NullPointerException with this message when intercator returns null.
    return Preconditions.checkNotNull(
        instance.intercator(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
