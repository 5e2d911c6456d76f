/*
 * Supplies the parking screen's view and its presenter, which gets the view from the constructor
 * plus the network facade and local storage from the component.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingView

@Module
class ParkingModule(val view: ParkingView) {

    @Provides
    fun provideView() = view

    @Provides
    fun providePresenter(view: ParkingView, facade: MirandaNetworkFacadeImpl, localStorageImpl: LocalStorageImpl): ParkingPresenter =
            ParkingPresenter(view, facade, localStorageImpl)

}
