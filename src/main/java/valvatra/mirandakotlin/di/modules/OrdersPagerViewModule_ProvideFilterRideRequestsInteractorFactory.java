/*
 * Builds a FilterRideRequestsInteractor for Dagger through
 * OrdersPagerViewModule.provideFilterRideRequestsInteractor, from a SharedPrefManagerImpl, a
 * LocalStorageImpl and a TripRequestsRepositoryImpl. It takes the same inputs in the same order as
 * the OrdersModule factory for this interactor. It calls a different module, so the result follows
 * OrdersPagerViewModule's method rather than OrdersModule's. get passes the stored providers to
 * provideInstance, which resolves them and calls proxyProvideFilterRideRequestsInteractor. That
 * proxy runs the module and rejects a null result.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory implements Factory<FilterRideRequestsInteractor> {
    /**
     * The module whose method actually creates the interactor; it is held for the factory's
     * lifetime and used on every get.
     */
    private final OrdersPagerViewModule module;

    private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

    public OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory(OrdersPagerViewModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        this.module = module;
        this.sharedPrefManagerProvider = sharedPrefManagerProvider;
        this.localStorageProvider = localStorageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FilterRideRequestsInteractor get() {
        return provideInstance(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
    }

    public static FilterRideRequestsInteractor provideInstance(OrdersPagerViewModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        // Shared preferences, local storage and the repository are resolved in that order on each
        // call; a provider that throws stops construction before the module is reached.
        return proxyProvideFilterRideRequestsInteractor(module, sharedPrefManagerProvider.get(), localStorageProvider.get(), repositoryProvider.get());
    }

    public static OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory create(OrdersPagerViewModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        return new OrdersPagerViewModule_ProvideFilterRideRequestsInteractorFactory(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
    }

    public static FilterRideRequestsInteractor proxyProvideFilterRideRequestsInteractor(OrdersPagerViewModule instance, SharedPrefManagerImpl sharedPrefManager, LocalStorageImpl localStorage, TripRequestsRepositoryImpl repository) {
        // Only the module's result is null-checked here, not the three resolved arguments.
        return Preconditions.checkNotNull(instance.provideFilterRideRequestsInteractor(sharedPrefManager, localStorage, repository), "Cannot return null from a non-@Nullable @Provides method");
    }


}
