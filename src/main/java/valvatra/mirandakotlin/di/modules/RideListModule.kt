/*
 * Builds the ride list screen. The constructor's view, three interactors created by this module
 * and several dependencies from the wider graph all go into RideListPresenter. PaymentInteractor,
 * SectorInteractor and FilterRideRequestsInteractor each come from a provider below and reach the
 * presenter only through Dagger's parameter injection.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.di.scope.Orders
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.dashboard.rides.RideListPresenter
import valvatra.mirandakotlin.ui.dashboard.rides.RideListView

@Module
class RideListModule(val view: RideListView) {

    /**
     * The return type is inferred from view, so the binding key is RideListView, and changing that
     * property's type changes what Dagger binds.
     */
    @Orders
    @Provides
    fun provideView() = view

    /**
     * SharedPreferences, TranslateManagerImpl, MirandaNetworkFacadeImpl,
     * TripRequestsRepositoryImpl and DriverCabRepoImpl have no provider in this module and must be
     * bound elsewhere in the component.
     */
    @Orders
    @Provides
    fun providePresenter(
        ordersView: RideListView,
        sharedPreferences: SharedPreferences,
        localStorage: LocalStorageImpl,
        translateManager: TranslateManagerImpl,
        api: MirandaNetworkFacadeImpl,
        repository: TripRequestsRepositoryImpl,
        sectorInteractor: SectorInteractor,
        filterRideRequestsInteractor: FilterRideRequestsInteractor,
        driverRepo: DriverCabRepoImpl,
        paymentInteractor: PaymentInteractor
    ): RideListPresenter =
        RideListPresenter(
            ordersView,
            sharedPreferences,
            localStorage,
            translateManager,
            api,
            repository,
            sectorInteractor,
            filterRideRequestsInteractor,
            driverRepo,
            paymentInteractor
        )

    /**
     * PaymentInteractor is built from UtaxPaymentFacadeImpl, not from the MirandaNetworkFacadeImpl
     * that SectorInteractor receives.
     */
    @Orders
    @Provides
    fun providePaymentInteractor(
        networkFacade: UtaxPaymentFacadeImpl,
        localStorage: LocalStorageImpl
    ): PaymentInteractor = PaymentInteractor(networkFacade, localStorage)

    @Orders
    @Provides
    fun provideIntercator(
        mirandaNetworkFacadeImpl: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl
    ): SectorInteractor =
        SectorInteractor(mirandaNetworkFacadeImpl, localStorage)

    /**
     * This takes the same TripRequestsRepositoryImpl type that the presenter does, so whether the
     * two share an instance depends on how that type is scoped.
     */
    @Orders
    @Provides
    fun provideFilterRideRequestsInteractor(
        sharedPrefManager: SharedPrefManagerImpl,
        localStorage: LocalStorageImpl,
        repository: TripRequestsRepositoryImpl
    ): FilterRideRequestsInteractor =
        FilterRideRequestsInteractor(
            sharedPrefManager,
            localStorage,
            repository
        )
}
