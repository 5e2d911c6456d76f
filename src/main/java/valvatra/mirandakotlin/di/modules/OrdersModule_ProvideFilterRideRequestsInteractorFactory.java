/*
 * Builds a FilterRideRequestsInteractor for Dagger through
 * OrdersModule.provideFilterRideRequestsInteractor, feeding it a SharedPrefManagerImpl, a
 * LocalStorageImpl and a TripRequestsRepositoryImpl. The three providers are stored at
 * construction and only resolved inside provideInstance. Each get call therefore asks them again
 * and then hands the concrete objects to proxyProvideFilterRideRequestsInteractor. That proxy is
 * the single call into the module and turns a null result into an exception.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor;
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl;
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl;

public final class OrdersModule_ProvideFilterRideRequestsInteractorFactory implements Factory<FilterRideRequestsInteractor> {
    private final OrdersModule module;

    private final Provider<SharedPrefManagerImpl> sharedPrefManagerProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    /**
     * Supplies the concrete repository class rather than an interface, so the module method
     * receives a TripRequestsRepositoryImpl directly.
     */
    private final Provider<TripRequestsRepositoryImpl> repositoryProvider;

    public OrdersModule_ProvideFilterRideRequestsInteractorFactory(OrdersModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        this.module = module;
        this.sharedPrefManagerProvider = sharedPrefManagerProvider;
        this.localStorageProvider = localStorageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FilterRideRequestsInteractor get() {
        return provideInstance(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
    }

    public static FilterRideRequestsInteractor provideInstance(OrdersModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        // Providers are resolved left to right, shared preferences first, before the module is
        // called; if any of them throws, provideFilterRideRequestsInteractor is never reached.
        return proxyProvideFilterRideRequestsInteractor(module, sharedPrefManagerProvider.get(), localStorageProvider.get(), repositoryProvider.get());
    }

    public static OrdersModule_ProvideFilterRideRequestsInteractorFactory create(OrdersModule module, Provider<SharedPrefManagerImpl> sharedPrefManagerProvider, Provider<LocalStorageImpl> localStorageProvider, Provider<TripRequestsRepositoryImpl> repositoryProvider) {
        return new OrdersModule_ProvideFilterRideRequestsInteractorFactory(module, sharedPrefManagerProvider, localStorageProvider, repositoryProvider);
    }

    public static FilterRideRequestsInteractor proxyProvideFilterRideRequestsInteractor(OrdersModule instance, SharedPrefManagerImpl sharedPrefManager, LocalStorageImpl localStorage, TripRequestsRepositoryImpl repository) {
        // Only the module's return value is null-checked; the three arguments are forwarded
        // exactly as the providers gave them.
        return Preconditions.checkNotNull(instance.provideFilterRideRequestsInteractor(sharedPrefManager, localStorage, repository), "Cannot return null from a non-@Nullable @Provides method");
    }


}
