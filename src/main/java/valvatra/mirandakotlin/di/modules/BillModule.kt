/*
 * Wires the bill screen. The view passed to the constructor is bound under @Bill and combined with
 * payment, network, storage, repository and API dependencies from the rest of the graph into
 * BillPresenter. It uses the same @Bill annotation as BillDetailsModule.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Bill
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.bill.BillPresenter
import valvatra.mirandakotlin.ui.bill.BillView

@Module
class BillModule(val view: BillView) {
    @Provides
    @Bill
    fun provideBillView(): BillView {
        return view
    }

    /**
     * mirandaFacade and mirandaNetworkFacade are both requested as MirandaNetworkFacadeImpl, so
     * Dagger resolves them from one binding; they are the same object only when that binding is
     * scoped. The arguments reach BillPresenter in declaration order.
     */
    @Provides
    @Bill
    fun provideBillPresenter(
        billView: BillView,
        paymentFacadeImpl: UtaxPaymentFacadeImpl,
        sharedPreferences: SharedPreferences,
        mirandaFacade: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl,
        tripRequestsRepository: TripRequestsRepositoryImpl,
        driverCabRepoImpl: DriverCabRepoImpl,
        mirandaNetworkFacade: MirandaNetworkFacadeImpl,
        mirandaApi: MirandaApi
    ) = BillPresenter(
        billView, paymentFacadeImpl, sharedPreferences, mirandaFacade, localStorage,
        tripRequestsRepository, driverCabRepoImpl, mirandaNetworkFacade, mirandaApi
    )
}
