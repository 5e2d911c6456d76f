/*
 * Builds a LocationPresenterImpl by resolving sixteen dependencies and passing them to
 * LocationModule.provideLocationPresenter$driver838_2_13_0_1357_prodRelease. Among them are the
 * same types that other factories in this package return: a LocationServiceView, a
 * LocationInteractorImpl, a GeofenceInteractor and an ExceptionHandler. These sit alongside the
 * MirandaApi, storages, repositories, a Gson instance, a NetworkObserver, AppEvents and a
 * ChatInteractor. The call path runs from get to provideInstance, which calls every provider once,
 * and then to the proxy method, which calls the module and rejects null. No presenter is built
 * until get runs, and a new one is built on each get.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.utils.chat.interactor.ChatInteractor;
import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.NetworkObserver;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.internal.LocationProvider;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.services.location.LocationInteractorImpl;
import valvatra.mirandakotlin.services.location.LocationPresenterImpl;
import valvatra.mirandakotlin.services.location.LocationServiceView;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.utils.ExceptionHandler;

public final class LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory
    implements Factory<LocationPresenterImpl> {
  /**
   * Final reference to the module, which creates the presenter on every get.
   */
  private final LocationModule module;

  /**
   * LocationServiceView is the same type that the module's
   * provideServiceView$driver838_2_13_0_1357_prodRelease returns.
   */
  private final Provider<LocationServiceView> serviceViewProvider;

  /**
   * LocationInteractorImpl is the type returned by the module's provideInteractor method. Here it
   * is just another provider, resolved second.
   */
  private final Provider<LocationInteractorImpl> locationInteractorProvider;

  /**
   * Typed GeofenceInteractor and kept apart from locationInteractorProvider, which yields a
   * LocationInteractorImpl.
   */
  private final Provider<GeofenceInteractor> interactorProvider;

  private final Provider<MirandaApi> apiProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  /**
   * Raw SharedPreferences, resolved separately from the SharedPrefManagerImpl in
   * sharedPrefManagerProvider. The module receives both.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AppEvents> appEventsProvider;

  /**
   * The ExceptionHandler comes in as a provider like the rest. It is resolved at get time, after
   * the AppEvents provider and before the repository.
   */
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  private final Provider<DriverCabRepoImpl> driverCabRepositoryProvider;

  /**
   * Despite its name, this field is the provider of a LocationProvider, so provideInstance calls
   * locationProvider.get() to obtain the LocationProvider itself.
   */
  private final Provider<LocationProvider> locationProvider;

  /**
   * The Gson instance is handed to the module unchanged. This class neither configures nor reuses
   * it.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * The last provider resolved, so a failure here happens after all fifteen others have been
   * called.
   */
  private final Provider<ChatInteractor> chatInteractorProvider;

  /**
   * Assigns fields only. Providers are neither checked nor called, so building the factory cannot
   * fail on a dependency.
   */
  public LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory(
      LocationModule module,
      Provider<LocationServiceView> serviceViewProvider,
      Provider<LocationInteractorImpl> locationInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<MirandaApi> apiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<Gson> gsonProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    this.module = module;
    this.serviceViewProvider = serviceViewProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.interactorProvider = interactorProvider;
    this.apiProvider = apiProvider;
    this.localStorageProvider = localStorageProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appEventsProvider = appEventsProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.networkObserverProvider = networkObserverProvider;
    this.driverCabRepositoryProvider = driverCabRepositoryProvider;
    this.locationProvider = locationProvider;
    this.gsonProvider = gsonProvider;
    this.chatInteractorProvider = chatInteractorProvider;
  }

  @Override
  public LocationPresenterImpl get() {
    // No presenter is cached here, so two calls make two module calls. Whether their dependencies
    // are the same objects depends on the providers.
    return provideInstance(
        module,
        serviceViewProvider,
        locationInteractorProvider,
        interactorProvider,
        apiProvider,
        localStorageProvider,
        translateManagerProvider,
        sharedPreferencesProvider,
        appEventsProvider,
        exceptionHandlerProvider,
        repositoryProvider,
        sharedPrefManagerProvider,
        networkObserverProvider,
        driverCabRepositoryProvider,
        locationProvider,
        gsonProvider,
        chatInteractorProvider);
  }

  /**
   * Static, so callers holding the module and the providers can build a presenter without a
   * factory instance.
   */
  public static LocationPresenterImpl provideInstance(
      LocationModule module,
      Provider<LocationServiceView> serviceViewProvider,
      Provider<LocationInteractorImpl> locationInteractorProvider,
      Provider<GeofenceInteractor> interactorProvider,
      Provider<MirandaApi> apiProvider,
      Provider<LocalStorageImpl> localStorageProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
      Provider<LocationProvider> locationProvider,
      Provider<Gson> gsonProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    // Providers are called left to right, the view first and the ChatInteractor last. An exception
    // from one leaves the later providers uncalled and the module unreached. This positional list
    // must match the module method's parameters one for one.
    return proxyProvideLocationPresenter$driver838_2_13_0_1357_prodRelease(
        module,
        serviceViewProvider.get(),
        locationInteractorProvider.get(),
        interactorProvider.get(),
        apiProvider.get(),
        localStorageProvider.get(),
        translateManagerProvider.get(),
        sharedPreferencesProvider.get(),
        appEventsProvider.get(),
        exceptionHandlerProvider.get(),
        repositoryProvider.get(),
        sharedPrefManagerProvider.get(),
        networkObserverProvider.get(),
        driverCabRepositoryProvider.get(),
        locationProvider.get(),
        gsonProvider.get(),
        chatInteractorProvider.get());
  }

  /**
   * Same as the constructor, with the same seventeen arguments in the same order.
   */
  public static LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory
      create(
          LocationModule module,
          Provider<LocationServiceView> serviceViewProvider,
          Provider<LocationInteractorImpl> locationInteractorProvider,
          Provider<GeofenceInteractor> interactorProvider,
          Provider<MirandaApi> apiProvider,
          Provider<LocalStorageImpl> localStorageProvider,
          Provider<TranslateManagerImpl> translateManagerProvider,
          Provider<SharedPreferences> sharedPreferencesProvider,
          Provider<AppEvents> appEventsProvider,
          Provider<ExceptionHandler> exceptionHandlerProvider,
          Provider<TripRequestsRepositoryImpl> repositoryProvider,
          Provider<SharedPrefManagerImpl> sharedPrefManagerProvider,
          Provider<NetworkObserver> networkObserverProvider,
          Provider<DriverCabRepoImpl> driverCabRepositoryProvider,
          Provider<LocationProvider> locationProvider,
          Provider<Gson> gsonProvider,
          Provider<ChatInteractor> chatInteractorProvider) {
    return new LocationModule_ProvideLocationPresenter$driver838_2_13_0_1357_prodReleaseFactory(
        module,
        serviceViewProvider,
        locationInteractorProvider,
        interactorProvider,
        apiProvider,
        localStorageProvider,
        translateManagerProvider,
        sharedPreferencesProvider,
        appEventsProvider,
        exceptionHandlerProvider,
        repositoryProvider,
        sharedPrefManagerProvider,
        networkObserverProvider,
        driverCabRepositoryProvider,
        locationProvider,
        gsonProvider,
        chatInteractorProvider);
  }

  /**
   * Accepts dependencies that are already resolved and goes straight to the module, skipping every
   * provider. This suits callers that already have all sixteen values at hand.
   */
  public static LocationPresenterImpl proxyProvideLocationPresenter$driver838_2_13_0_1357_prodRelease(
      LocationModule instance,
      LocationServiceView serviceView,
      LocationInteractorImpl locationInteractor,
      GeofenceInteractor interactor,
      MirandaApi api,
      LocalStorageImpl localStorage,
      TranslateManagerImpl translateManager,
      SharedPreferences sharedPreferences,
      AppEvents appEvents,
      ExceptionHandler exceptionHandler,
      TripRequestsRepositoryImpl repository,
      SharedPrefManagerImpl sharedPrefManager,
      NetworkObserver networkObserver,
      DriverCabRepoImpl driverCabRepository,
      LocationProvider locationProvider,
      Gson gson,
      ChatInteractor chatInteractor) {
    // A null presenter from the module becomes a NullPointerException with the message below,
    // rather than a null return from get.
    return Preconditions.checkNotNull(
        instance.provideLocationPresenter$driver838_2_13_0_1357_prodRelease(
            serviceView,
            locationInteractor,
            interactor,
            api,
            localStorage,
            translateManager,
            sharedPreferences,
            appEvents,
            exceptionHandler,
            repository,
            sharedPrefManager,
            networkObserver,
            driverCabRepository,
            locationProvider,
            gson,
            chatInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
