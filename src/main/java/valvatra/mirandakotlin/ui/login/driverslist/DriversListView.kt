/*
 * Callbacks the drivers list presenter makes into its screen: showing the drivers and opening
 * login for a chosen or a new driver.
 */
package valvatra.mirandakotlin.ui.login.driverslist

import valvatra.mirandakotlin.core.DriverEntity

interface DriversListView {

    fun setUpDriversRecyclerView(adapter: RecyclerDriversListAdapter)

    fun onDriverChosen(driverCode: String, driverCallSign: String)

    fun onDrivers(list: List<DriverEntity>)

    fun onNewDriverClick()
}
