/*
 * Builds an ApplyPresenterImpl for dependency injection by pulling nine dependencies from their
 * providers and handing them to ApplyModule.provideApplyPresenter. Control runs from get() to
 * provideInstance, which resolves every provider, and then to proxyProvideApplyPresenter, which
 * calls the module and rejects a null result. The class holds only the module and the providers
 * captured at construction and keeps no presenter, so each get() call resolves the providers again
 * and asks the module again. The static methods allow entry at any of the three stages: create
 * builds the factory, provideInstance works from providers, and the proxy works from values
 * already resolved.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor;
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.apply.ApplyInteractorImpl;
import valvatra.mirandakotlin.ui.apply.ApplyPresenterImpl;
import valvatra.mirandakotlin.ui.apply.ApplyView;

/**
 * Implements Dagger's Factory, which extends Provider, so an instance can be handed out wherever a
 * Provider<ApplyPresenterImpl> is expected.
 */
public final class ApplyModule_ProvideApplyPresenterFactory implements Factory<ApplyPresenterImpl> {
  /**
   * Module whose provideApplyPresenter method does the actual construction; every call to get()
   * shares this one instance.
   */
  private final ApplyModule module;

  private final Provider<ApplyView> applyViewProvider;

  private final Provider<ApplyInteractorImpl> applyInteractorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MirandaApi> mirandaApiProvider;

  private final Provider<TranslateManagerImpl> translateManagerProvider;

  private final Provider<GeofenceInteractor> geozoneInteractorProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryImplProvider;

  private final Provider<RoutingInteractor> routingInteractorProvider;

  private final Provider<DriverCabRepoImpl> driverCabProvider;

  /**
   * Stores the module and providers as given, with no null checks, so a null argument here
   * surfaces only as a NullPointerException on the first get().
   */
  public ApplyModule_ProvideApplyPresenterFactory(
      ApplyModule module,
      Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabProvider) {
    this.module = module;
    this.applyViewProvider = applyViewProvider;
    this.applyInteractorProvider = applyInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mirandaApiProvider = mirandaApiProvider;
    this.translateManagerProvider = translateManagerProvider;
    this.geozoneInteractorProvider = geozoneInteractorProvider;
    this.repositoryImplProvider = repositoryImplProvider;
    this.routingInteractorProvider = routingInteractorProvider;
    this.driverCabProvider = driverCabProvider;
  }

  /**
   * Delegates to the static path with this instance's fields and caches nothing, so two calls can
   * yield two distinct presenters unless the module or the providers return shared objects.
   */
  @Override
  public ApplyPresenterImpl get() {
    return provideInstance(
        module,
        applyViewProvider,
        applyInteractorProvider,
        sharedPreferencesProvider,
        mirandaApiProvider,
        translateManagerProvider,
        geozoneInteractorProvider,
        repositoryImplProvider,
        routingInteractorProvider,
        driverCabProvider);
  }

  public static ApplyPresenterImpl provideInstance(
      ApplyModule module,
      Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabProvider) {
    // Java evaluates these arguments left to right, so providers are resolved in declaration order
    // from applyViewProvider to driverCabProvider; if one throws, the later ones are never queried
    // and no presenter is built.
    return proxyProvideApplyPresenter(
        module,
        applyViewProvider.get(),
        applyInteractorProvider.get(),
        sharedPreferencesProvider.get(),
        mirandaApiProvider.get(),
        translateManagerProvider.get(),
        geozoneInteractorProvider.get(),
        repositoryImplProvider.get(),
        routingInteractorProvider.get(),
        driverCabProvider.get());
  }

  /**
   * Works the same as the constructor; it resolves nothing, so no dependency is created until
   * get() is called.
   */
  public static ApplyModule_ProvideApplyPresenterFactory create(
      ApplyModule module,
      Provider<ApplyView> applyViewProvider,
      Provider<ApplyInteractorImpl> applyInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MirandaApi> mirandaApiProvider,
      Provider<TranslateManagerImpl> translateManagerProvider,
      Provider<GeofenceInteractor> geozoneInteractorProvider,
      Provider<TripRequestsRepositoryImpl> repositoryImplProvider,
      Provider<RoutingInteractor> routingInteractorProvider,
      Provider<DriverCabRepoImpl> driverCabProvider) {
    return new ApplyModule_ProvideApplyPresenterFactory(
        module,
        applyViewProvider,
        applyInteractorProvider,
        sharedPreferencesProvider,
        mirandaApiProvider,
        translateManagerProvider,
        geozoneInteractorProvider,
        repositoryImplProvider,
        routingInteractorProvider,
        driverCabProvider);
  }

  /**
   * Takes already-resolved values, so a caller that holds the dependencies can invoke the module
   * method directly and still get the null check.
   */
  public static ApplyPresenterImpl proxyProvideApplyPresenter(
      ApplyModule instance,
      ApplyView applyView,
      ApplyInteractorImpl applyInteractor,
      SharedPreferences sharedPreferences,
      MirandaApi mirandaApi,
      TranslateManagerImpl translateManager,
      GeofenceInteractor geozoneInteractor,
      TripRequestsRepositoryImpl repositoryImpl,
      RoutingInteractor routingInteractor,
      DriverCabRepoImpl driverCab) {
    // If provideApplyPresenter returns null, checkNotNull throws a NullPointerException carrying
    // this message, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        instance.provideApplyPresenter(
            applyView,
            applyInteractor,
            sharedPreferences,
            mirandaApi,
            translateManager,
            geozoneInteractor,
            repositoryImpl,
            routingInteractor,
            driverCab),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
