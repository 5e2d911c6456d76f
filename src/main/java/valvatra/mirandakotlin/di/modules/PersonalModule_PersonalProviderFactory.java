/*
 * Builds a PersonalPresenter from four dependencies, each taken from its own Provider: a
 * PersonalView, a SocketInteractor, AppEvents and LocalStorageImpl. They are handed to
 * PersonalModule.personalProvider. A call to get() runs provideInstance, which resolves all four
 * providers, and then proxyPersonalProvider, which invokes the module and rejects a null result.
 * Nothing is cached here, so every get() returns whatever the module yields for newly resolved
 * dependencies.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalPresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PersonalModule_PersonalProviderFactory implements Factory<PersonalPresenter> {
  private final PersonalModule module;

  private final Provider<PersonalView> viewProvider;

  // Supplies the SocketInteractor passed as the module's carInteractor argument; the field name
  // follows that parameter, not the type.
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  public PersonalModule_PersonalProviderFactory(
      PersonalModule module,
      Provider<PersonalView> viewProvider,
      Provider<SocketInteractor> carInteractorProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override 
  public PersonalPresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, appEventsProvider, localStorageProvider);
  }

  // Providers are resolved in argument order: view, interactor, events, storage. An exception from
  // one stops the rest and skips the module call.
  public static PersonalPresenter provideInstance(PersonalModule module, Provider<PersonalView> viewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return proxyPersonalProvider(module, viewProvider.get(), carInteractorProvider.get(), appEventsProvider.get(), localStorageProvider.get());
  }

  // Static entry point, equivalent to the constructor. It stores the four providers without
  // resolving them, so no dependency is created until get().
  public static PersonalModule_PersonalProviderFactory create(PersonalModule module, Provider<PersonalView> viewProvider, Provider<SocketInteractor> carInteractorProvider, Provider<AppEvents> appEventsProvider, Provider<LocalStorageImpl> localStorageProvider) {
    return new PersonalModule_PersonalProviderFactory(module, viewProvider, carInteractorProvider, appEventsProvider, localStorageProvider);
  }

  public static PersonalPresenter proxyPersonalProvider(PersonalModule instance, PersonalView view, SocketInteractor carInteractor, AppEvents appEvents, LocalStorageImpl localStorage) {
    return Preconditions.checkNotNull(instance.personalProvider(view, carInteractor, appEvents, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
