/*
 * Builds the SectorInteractor that OrdersModule.provideIntercator returns, given a
 * MirandaNetworkFacadeImpl and a LocalStorageImpl. get passes the module and both stored providers
 * to provideInstance, which resolves them and calls proxyProvideIntercator. That proxy invokes the
 * module and rejects a null result. The call uses the spelling provideIntercator, so it must match
 * the method name declared in OrdersModule.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.internal.MirandaNetworkFacadeImpl;
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor;

public final class OrdersModule_ProvideIntercatorFactory implements Factory<SectorInteractor> {
    private final OrdersModule module;

    private final Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider;

    private final Provider<LocalStorageImpl> localStorageProvider;

    public OrdersModule_ProvideIntercatorFactory(OrdersModule module, Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
        this.module = module;
        this.mirandaNetworkFacadeImplProvider = mirandaNetworkFacadeImplProvider;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public SectorInteractor get() {
        return provideInstance(module, mirandaNetworkFacadeImplProvider, localStorageProvider);
    }

    public static SectorInteractor provideInstance(OrdersModule module, Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
        // The network facade is resolved before local storage, and both are fetched anew on every
        // get, leaving any sharing to the providers' own bindings.
        return proxyProvideIntercator(module, mirandaNetworkFacadeImplProvider.get(), localStorageProvider.get());
    }

    public static OrdersModule_ProvideIntercatorFactory create(OrdersModule module, Provider<MirandaNetworkFacadeImpl> mirandaNetworkFacadeImplProvider, Provider<LocalStorageImpl> localStorageProvider) {
        return new OrdersModule_ProvideIntercatorFactory(module, mirandaNetworkFacadeImplProvider, localStorageProvider);
    }

    public static SectorInteractor proxyProvideIntercator(OrdersModule instance, MirandaNetworkFacadeImpl mirandaNetworkFacade, LocalStorageImpl localStorage) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideIntercator(mirandaNetworkFacade, localStorage), "Cannot return null from a non-@Nullable @Provides method");
    }


}
