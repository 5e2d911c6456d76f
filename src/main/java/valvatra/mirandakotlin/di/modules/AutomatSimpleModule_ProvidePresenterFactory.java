/*
 * Builds an AutomatSimplePresenter from seven dependencies by resolving their providers and
 * calling AutomatSimpleModule.providePresenter. The dependencies are local storage, a shared
 * preference manager, a network facade, app events, the trip request repository, the cab
 * repository and the translate manager. Control moves from get() to provideInstance, which
 * resolves each provider, and then to proxyProvidePresenter, which calls the module and throws a
 * NullPointerException if the module returns null. The factory holds only what its constructor
 * received and stores no presenter, so every get() resolves all seven providers and calls the
 * module again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimplePresenter;

public final class AutomatSimpleModule_ProvidePresenterFactory
    implements Factory<AutomatSimplePresenter> {
  private final AutomatSimpleModule module;

  private final Provider<LocalStorageImpl> localStorageImplProvider;

  /**
   * Yields a SharedPrefManagerImpl, not an android.content.SharedPreferences, whatever the field
   * name suggests; the value reaches the module as its second argument.
   */
  private final Provider<SharedPrefManagerImpl> sharedPreferencesProvider;

  private final Provider<MirandaNetworkFacadeImpl> facadeProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

  /**
   * Yields the DriverCabRepoImpl that the module receives as stateRepo, its sixth argument.
   */
  private final Provider<DriverCabRepoImpl> stateRepoProvider;

  private final Provider<TranslateManagerImpl> translateManagerImplProvider;

  /**
   * No argument is checked here, so a null provider fails only when get() first reaches it.
   */
  public AutomatSimpleModule_ProvidePresenterFactory(
      AutomatSimpleModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPrefManagerImpl> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    this.module = module;
    this.localStorageImplProvider = localStorageImplProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.facadeProvider = facadeProvider;
    this.appEventsProvider = appEventsProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateRepoProvider = stateRepoProvider;
    this.translateManagerImplProvider = translateManagerImplProvider;
  }

  @Override
  public AutomatSimplePresenter get() {
    return provideInstance(
        module,
        localStorageImplProvider,
        sharedPreferencesProvider,
        facadeProvider,
        appEventsProvider,
        repositoryProvider,
        stateRepoProvider,
        translateManagerImplProvider);
  }

  public static AutomatSimplePresenter provideInstance(
      AutomatSimpleModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPrefManagerImpl> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    // Providers are resolved left to right in declaration order, local storage first and the
    // translate manager last; an exception from one leaves the rest unresolved and no presenter is
    // built.
    return proxyProvidePresenter(
        module,
        localStorageImplProvider.get(),
        sharedPreferencesProvider.get(),
        facadeProvider.get(),
        appEventsProvider.get(),
        repositoryProvider.get(),
        stateRepoProvider.get(),
        translateManagerImplProvider.get());
  }

  /**
   * Works the same as the constructor; creating the factory resolves no provider.
   */
  public static AutomatSimpleModule_ProvidePresenterFactory create(
      AutomatSimpleModule module,
      Provider<LocalStorageImpl> localStorageImplProvider,
      Provider<SharedPrefManagerImpl> sharedPreferencesProvider,
      Provider<MirandaNetworkFacadeImpl> facadeProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<TripRequestsRepositoryImpl> repositoryProvider,
      Provider<DriverCabRepoImpl> stateRepoProvider,
      Provider<TranslateManagerImpl> translateManagerImplProvider) {
    return new AutomatSimpleModule_ProvidePresenterFactory(
        module,
        localStorageImplProvider,
        sharedPreferencesProvider,
        facadeProvider,
        appEventsProvider,
        repositoryProvider,
        stateRepoProvider,
        translateManagerImplProvider);
  }

  /**
   * Lets a caller with already-resolved dependencies reach the module method while keeping the
   * null check.
   */
  public static AutomatSimplePresenter proxyProvidePresenter(
      AutomatSimpleModule instance,
      LocalStorageImpl localStorageImpl,
      SharedPrefManagerImpl sharedPreferences,
      MirandaNetworkFacadeImpl facade,
      AppEvents appEvents,
      TripRequestsRepositoryImpl repository,
      DriverCabRepoImpl stateRepo,
      TranslateManagerImpl translateManagerImpl) {
    return Preconditions.checkNotNull(
        instance.providePresenter(
            localStorageImpl,
            sharedPreferences,
            facade,
            appEvents,
            repository,
            stateRepo,
            translateManagerImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
