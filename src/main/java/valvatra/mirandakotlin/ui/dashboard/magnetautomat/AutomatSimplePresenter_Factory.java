/*
 * Creates AutomatSimplePresenter objects from seven dependencies: local storage, a
 * shared-preference manager, the facade, app events, the trip-request repository, the driver/cab
 * state repository and a translation manager. The factory stores one Provider per dependency, and
 * get() calls provideInstance, which resolves all seven and calls the constructor. The fragment
 * injector asks for the concrete SharedPrefManagerImpl and TranslateManagerImpl, but this factory
 * depends on the SharedPrefManager and TranslateManager types. The presenter therefore receives
 * whatever bindings satisfy those types.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.getways.MirandaFacade;
import valvatra.mirandakotlin.core.getways.TripRequestsRepository;
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager;
import valvatra.mirandakotlin.models.DriverCabRepoImpl;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.TranslateManager;

public final class AutomatSimplePresenter_Factory implements Factory<AutomatSimplePresenter> {
    private final Provider<LocalStorageImpl> localStorageProvider;

    private final Provider<SharedPrefManager> sharedPrefProvider;

    private final Provider<MirandaFacade> facadeProvider;

    private final Provider<AppEvents> appEventsProvider;

    private final Provider<TripRequestsRepository> repositoryProvider;

    private final Provider<DriverCabRepoImpl> stateRepoProvider;

    private final Provider<TranslateManager> translateManagerProvider;

    /**
     * The constructor only stores the Providers and calls none of them. Nothing is resolved until
     * get() runs, so creating the factory does not touch the dependencies.
     */
    public AutomatSimplePresenter_Factory(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManager> sharedPrefProvider, Provider<MirandaFacade> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {

        this.localStorageProvider = localStorageProvider;
        this.sharedPrefProvider = sharedPrefProvider;
        this.facadeProvider = facadeProvider;
        this.appEventsProvider = appEventsProvider;
        this.repositoryProvider = repositoryProvider;
        this.stateRepoProvider = stateRepoProvider;
        this.translateManagerProvider = translateManagerProvider;
    }

    @Override
    public AutomatSimplePresenter get() {
        // Each call makes a new presenter. Calling get() twice yields two presenters, which may
        // still share dependencies if those bindings are scoped.
        return provideInstance(localStorageProvider, sharedPrefProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerProvider);
    }

    public static AutomatSimplePresenter provideInstance(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManager> sharedPrefProvider, Provider<MirandaFacade> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {
        // Arguments are resolved left to right, local storage first and translation manager last,
        // matching the presenter constructor's parameter order. If any Provider throws, no
        // presenter is built.
        return new AutomatSimplePresenter(localStorageProvider.get(), sharedPrefProvider.get(), facadeProvider.get(), appEventsProvider.get(), repositoryProvider.get(), stateRepoProvider.get(), translateManagerProvider.get());
    }

    public static AutomatSimplePresenter_Factory create(Provider<LocalStorageImpl> localStorageProvider, Provider<SharedPrefManager> sharedPrefProvider, Provider<MirandaFacade> facadeProvider, Provider<AppEvents> appEventsProvider, Provider<TripRequestsRepository> repositoryProvider, Provider<DriverCabRepoImpl> stateRepoProvider, Provider<TranslateManager> translateManagerProvider) {

        return new AutomatSimplePresenter_Factory(localStorageProvider, sharedPrefProvider, facadeProvider, appEventsProvider, repositoryProvider, stateRepoProvider, translateManagerProvider);
    }

    /**
     * Direct construction from ready values, without Providers.
     */
    public static AutomatSimplePresenter newAutomatSimplePresenter(LocalStorageImpl localStorage, SharedPrefManager sharedPref, MirandaFacade facade, AppEvents appEvents, TripRequestsRepository repository, DriverCabRepoImpl stateRepo, TranslateManager translateManager) {

        return new AutomatSimplePresenter(localStorage, sharedPref, facade, appEvents, repository, stateRepo, translateManager);
    }
}
