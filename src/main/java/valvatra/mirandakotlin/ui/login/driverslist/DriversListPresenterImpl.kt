/*
 * Presenter for the drivers list. It passes clicks on to the view and pushes the repository's full
 * driver list to it in one synchronous call. onDestroy clears the disposables held by
 * BasePresenter.
 */
package valvatra.mirandakotlin.ui.login.driverslist

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.models.DriversLoginRepository
import valvatra.mirandakotlin.ui.bases.BasePresenter

class DriversListPresenterImpl(private val driversListView: DriversListView,
                               private val repository: DriversLoginRepository
) : BasePresenter() {

    fun onDriverClick(driver: DriverEntity) {
        // The !! throws NullPointerException when the driver has no registration code.
        driversListView.onDriverChosen(driver.driverRegistrationCode!!, driver.callsign)
    }

    fun onNewDriverClick(){
        driversListView.onNewDriverClick()
    }


    fun loadDriversListData() {
        driversListView.onDrivers(repository.getAllDrivers())
    }

    fun onDestroy() {
        disposables.clear()
    }

}
