/*
 * Callback for passing on a count of rides of a given type.
 */
package valvatra.mirandakotlin.ui.orders.item

import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity

interface SendCountReceive{
    fun receiveData(type: RideListActivity.RideType, count: Int)
}
