/*
 * Assembles an OrdersPresenterImpl for Dagger by calling OrdersModule.providePresenter with eight
 * dependencies. They are the OrdersView, SharedPreferences, local storage, the translation
 * manager, the network facade, the trip request repository, and the sector and ride request filter
 * interactors. The constructor and create store one provider per dependency alongside the module.
 * get hands them all to provideInstance, which resolves each one and forwards the results to
 * proxyProvidePresenter. That proxy runs the module method and turns a null presenter into an
 * exception; nothing is resolved before get is called.
 */
package valvatra.mirandakotlin.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;
import valvatra.mirandakotlin.ui.orders.item.OrdersPresenterImpl;
import valvatra.mirandakotlin.ui.orders.item.OrdersView;

public final class OrdersModule_ProvidePresenterFactory implements Factory<OrdersPresenterImpl> {
    private final OrdersModule module;

    /**
     * The view is obtained through a provider like any other dependency, so the presenter receives
     * whatever OrdersView that provider yields when get runs.
     */
    private final Provider<OrdersView> ordersViewProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    private final Provider<TranslateManagerImpl> translateManagerProvider;

    /**
     * Named apiProvider here, but it supplies the same MirandaNetworkFacadeImpl type that the
     * sector interactor factory also takes.
     */
    private final Provider<MirandaNetworkFacadeImpl> apiProvider;

    private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

    /**
     * These two interactor providers have the types produced by
     * OrdersModule_ProvideIntercatorFactory and
     * OrdersModule_ProvideFilterRideRequestsInteractorFactory. Which providers are actually passed
     * is decided by whoever calls create.
     */
    private final Provider<SectorInteractor> sectorInteractorProvider;

    private final Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider;

    public OrdersModule_ProvidePresenterFactory(OrdersModule module, Provider<OrdersView> ordersViewProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<MirandaNetworkFacadeImpl> apiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SectorInteractor> sectorInteractorProvider, Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
        this.module = module;
        this.ordersViewProvider = ordersViewProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.localStorageProvider = localStorageProvider;
        this.translateManagerProvider = translateManagerProvider;
        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.sectorInteractorProvider = sectorInteractorProvider;
        this.filterRideRequestsInteractorProvider = filterRideRequestsInteractorProvider;
    }

    @Override
    public OrdersPresenterImpl get() {
        // Delegates to the public static provideInstance, so the same construction path also
        // serves callers that hold the providers without this factory.
        return provideInstance(module, ordersViewProvider, sharedPreferencesProvider, localStorageProvider, translateManagerProvider, apiProvider, repositoryProvider, sectorInteractorProvider, filterRideRequestsInteractorProvider);
    }

    public static OrdersPresenterImpl provideInstance(OrdersModule module, Provider<OrdersView> ordersViewProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<MirandaNetworkFacadeImpl> apiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SectorInteractor> sectorInteractorProvider, Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
        // All eight providers are resolved in argument order, view first and filter interactor
        // last, before the module method is entered. An exception from any provider stops the
        // chain there, and no presenter is built.
        return proxyProvidePresenter(module, ordersViewProvider.get(), sharedPreferencesProvider.get(), localStorageProvider.get(), translateManagerProvider.get(), apiProvider.get(), repositoryProvider.get(), sectorInteractorProvider.get(), filterRideRequestsInteractorProvider.get());
    }

    public static OrdersModule_ProvidePresenterFactory create(OrdersModule module, Provider<OrdersView> ordersViewProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TranslateManagerImpl> translateManagerProvider, Provider<MirandaNetworkFacadeImpl> apiProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider, Provider<SectorInteractor> sectorInteractorProvider, Provider<FilterRideRequestsInteractor> filterRideRequestsInteractorProvider) {
        return new OrdersModule_ProvidePresenterFactory(module, ordersViewProvider, sharedPreferencesProvider, localStorageProvider, translateManagerProvider, apiProvider, repositoryProvider, sectorInteractorProvider, filterRideRequestsInteractorProvider);
    }

    public static OrdersPresenterImpl proxyProvidePresenter(OrdersModule instance, OrdersView ordersView, SharedPreferences sharedPreferences, LocalStorageImpl localStorage, TranslateManagerImpl translateManager, MirandaNetworkFacadeImpl api, TripRequestsRepositoryImpl repository, SectorInteractor sectorInteractor, FilterRideRequestsInteractor filterRideRequestsInteractor) {
        // Only the presenter returned by the module is null-checked; the resolved dependencies are
        // forwarded without checks.
        return Preconditions.checkNotNull(instance.providePresenter(ordersView, sharedPreferences, localStorage, translateManager, api, repository, sectorInteractor, filterRideRequestsInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }


}
