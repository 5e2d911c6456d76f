/*
 * Supplies a SectorInteractor by calling ListTemplateModule's intercator method with a
 * MirandaNetworkFacadeImpl and a LocalStorageImpl. Both are held as providers and resolved only
 * when get() runs, through provideInstance and then proxyIntercator. SectorInteractor is also the
 * type the presenter factory for the same module takes through its interactorProvider.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;

public final class ListTemplateModule_IntercatorFactory implements Factory<SectorInteractor> {
  private final ListTemplateModule module;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public ListTemplateModule_IntercatorFactory(ListTemplateModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.facadeProvider = facadeProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public SectorInteractor get() {
    return provideInstance(module, facadeProvider, localStorageProvider);
  }

  public static SectorInteractor provideInstance(ListTemplateModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // The facade is fetched before local storage. If the facade provider throws, local storage is
    // not asked and the module is not called.
    return proxyIntercator(module, facadeProvider.get(), localStorageProvider.get());
  }

  public static ListTemplateModule_IntercatorFactory create(ListTemplateModule module,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    // Only stores the module and both providers, calling neither provider.
    return new ListTemplateModule_IntercatorFactory(module, facadeProvider, localStorageProvider);
  }

  public static SectorInteractor proxyIntercator(ListTemplateModule instance,
      MirandaNetworkFacadeImpl facade, LocalStorageImpl localStorage) {
    // The argument order must match intercator's signature, facade first and then localStorage. A
    // null interactor is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.intercator(facade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
