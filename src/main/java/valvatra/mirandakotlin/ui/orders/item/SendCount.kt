/*
 * Receives the number of orders shown for a RideType.
 */
package valvatra.mirandakotlin.ui.orders.item

import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity.RideType

interface SendCount {
  fun sendData(type: RideType, count: Int)
}
