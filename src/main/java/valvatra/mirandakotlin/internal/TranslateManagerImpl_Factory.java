/*
 * Builds TranslateManagerImpl from three dependencies, each supplied lazily by its own Provider.
 * The factory only stores the providers; every get() calls provideInstance, which pulls one
 * LocalStorage, one AppEvents and one MirandaFacade and passes them to a fresh constructor call.
 * create() and the public constructor make the same factory, and newTranslateManagerImpl skips the
 * providers entirely.
 */
package valvatra.mirandakotlin.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.mirandakotlin.core.getways.MirandaFacade;
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage;
import valvatra.mirandakotlin.ui.AppEvents;

public final class TranslateManagerImpl_Factory implements Factory<TranslateManagerImpl> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<MirandaFacade> facadeProvider;

  public TranslateManagerImpl_Factory(Provider<LocalStorage> localStorageProvider,
      Provider<AppEvents> appEventsProvider, Provider<MirandaFacade> facadeProvider) {
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public TranslateManagerImpl get() {
    return provideInstance(localStorageProvider, appEventsProvider, facadeProvider);
  }

  public static TranslateManagerImpl provideInstance(
      Provider<LocalStorage> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<MirandaFacade> facadeProvider) {
    // Java evaluates these arguments left to right, so storage is requested first, then events,
    // then the facade; a provider that throws stops the build before the later ones are asked.
    return new TranslateManagerImpl(
        localStorageProvider.get(), appEventsProvider.get(), facadeProvider.get());
  }

  public static TranslateManagerImpl_Factory create(
      Provider<LocalStorage> localStorageProvider, Provider<AppEvents> appEventsProvider,
      Provider<MirandaFacade> facadeProvider) {
    return new TranslateManagerImpl_Factory(localStorageProvider, appEventsProvider, facadeProvider);
  }

  public static TranslateManagerImpl newTranslateManagerImpl(
      LocalStorage localStorage, AppEvents appEvents, MirandaFacade facade) {
    return new TranslateManagerImpl(localStorage, appEvents, facade);
  }
}
