/*
 * Assembles the orders list screen for Dagger under @Orders. OrdersPresenterImpl is the widest
 * consumer. Besides the module's view, it takes SharedPreferences, storage, translation, the
 * network facade and the trip requests repository from the component, plus a SectorInteractor and
 * FilterRideRequestsInteractor built here. LocalStorageImpl and TripRequestsRepositoryImpl feed
 * both the presenter and the interactors.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.di.scope.Orders
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.orders.item.OrdersPresenterImpl
import valvatra.mirandakotlin.ui.orders.item.OrdersView

@Module
class OrdersModule(val ordersView: OrdersView) {

    @Provides
    @Orders
    fun provideView(): OrdersView = ordersView

    @Provides
    @Orders
    fun providePresenter(
        ordersView: OrdersView,
        sharedPreferences: SharedPreferences,
        localStorage: LocalStorageImpl,
        translateManager: TranslateManagerImpl,
        api: MirandaNetworkFacadeImpl,
        repository: TripRequestsRepositoryImpl,
        sectorInteractor: SectorInteractor,
        filterRideRequestsInteractor: FilterRideRequestsInteractor
    ) = OrdersPresenterImpl(ordersView, sharedPreferences, localStorage, translateManager, api, repository, sectorInteractor, filterRideRequestsInteractor)

    @Provides
    @Orders
    fun provideIntercator(mirandaNetworkFacadeImpl: MirandaNetworkFacadeImpl, localStorage: LocalStorageImpl): SectorInteractor = SectorInteractor(mirandaNetworkFacadeImpl, localStorage)

    /**
     * Builds the ride request filter from the shared preferences manager, storage and repository,
     * and its result type is inferred as FilterRideRequestsInteractor.
     */
    @Provides
    @Orders
    fun provideFilterRideRequestsInteractor(
        sharedPrefManager: SharedPrefManagerImpl,
        localStorage: LocalStorageImpl,
        repository: TripRequestsRepositoryImpl
    ) = FilterRideRequestsInteractor(sharedPrefManager, localStorage, repository)
}
