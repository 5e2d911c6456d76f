/*
 * Builds TranslateManagerImpl for the injection graph from local storage, an AppEvents object and
 * a network facade, each taken from its own provider. Control runs from get() to provideInstance,
 * then to the static proxy, then to the AppModule method. The proxy turns a null result into an
 * exception. The static methods let callers that already hold the three objects, or their
 * providers, bypass a factory instance. Each get() resolves all three providers again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.AppEvents;

public final class AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<TranslateManagerImpl> {

  private final AppModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  /**
   * Holds the AppEvents provider; like the other providers it is not queried until get() or
   * provideInstance runs.
   */
  private final Provider<AppEvents> appEventsProvider;

  private final Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider;

  public AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.appEventsProvider = appEventsProvider;
    this.mirandaFacadeProvider = mirandaFacadeProvider;
  }

  @Override
  public TranslateManagerImpl get() {
    return provideInstance(module, localStorageImplProvider, appEventsProvider, mirandaFacadeProvider);
  }

  public static TranslateManagerImpl provideInstance(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    // Resolution order is storage, events, then network facade, matching the module method's
    // parameter order; an exception from one provider stops the rest.
    return proxyTranslateManager$driver838_2_13_0_1357_prodRelease(module, localStorageImplProvider.get(), appEventsProvider.get(), mirandaFacadeProvider.get());
  }

  public static AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory create(
      AppModule module, Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<MirandaNetworkFacadeImpl> mirandaFacadeProvider) {
    return new AppModule_TranslateManager$driver838_2_13_0_1357_prodReleaseFactory(module, localStorageImplProvider, appEventsProvider, mirandaFacadeProvider);
  }

  public static TranslateManagerImpl proxyTranslateManager$driver838_2_13_0_1357_prodRelease(
      AppModule instance, LocalStorageImpl localStorageImpl, AppEvents appEvents,
      MirandaNetworkFacadeImpl mirandaFacade) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.translateManager$driver838_2_13_0_1357_prodRelease(localStorageImpl, appEvents, mirandaFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
