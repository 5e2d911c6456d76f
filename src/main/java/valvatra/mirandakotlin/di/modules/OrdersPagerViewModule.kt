/*
 * Wires the orders view pager screen for Dagger: the view given to the module's constructor is
 * exposed as a binding, then passed into the presenter together with a
 * FilterRideRequestsInteractor that this module also builds. Every provider carries @Apply, so
 * within one component instance each object is created once and reused. LocalStorageImpl,
 * SharedPreferences, MirandaApi, TripRequestsRepositoryImpl and SharedPrefManagerImpl are not
 * bound here, so the component that installs this module has to supply them.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.orders.OrdersViewPagerPresenter

@Module
class OrdersPagerViewModule(val ordersView: OrdersViewPagerPresenter.OrdersViewPagerView) {

    @Provides
    @Apply
    fun provideOrdersViewPagerView(): OrdersViewPagerPresenter.OrdersViewPagerView = this.ordersView

    @Provides
    @Apply
    fun provideOrdersViewPagerPresenter(ordersView: OrdersViewPagerPresenter.OrdersViewPagerView,
                                        localStorage: LocalStorageImpl,
                                        sharedPreferences: SharedPreferences,
                                        mirandaApi: MirandaApi,
                                        repository: TripRequestsRepositoryImpl,
                                        filterRideRequestsInteractor: FilterRideRequestsInteractor): OrdersViewPagerPresenter =
            OrdersViewPagerPresenter(
                    ordersView,
                    localStorage,
                    sharedPreferences,
                    mirandaApi,
                    repository,
                    filterRideRequestsInteractor)

    @Provides
    @Apply
    fun provideFilterRideRequestsInteractor(sharedPrefManager: SharedPrefManagerImpl,
                                            localStorage: LocalStorageImpl,
                                            repository: TripRequestsRepositoryImpl): FilterRideRequestsInteractor =
            FilterRideRequestsInteractor(sharedPrefManager, localStorage, repository)
}
