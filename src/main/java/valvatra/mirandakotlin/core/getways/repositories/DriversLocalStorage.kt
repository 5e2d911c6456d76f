/*
 * Declares storage for a nullable driver list, plus removal of drivers by callsign.
 */
package valvatra.mirandakotlin.core.getways.repositories

import valvatra.mirandakotlin.core.DriverEntity

interface DriversLocalStorage {

    var drivers: List<DriverEntity>?

    fun removeDriverByCallsign(callsign: String)
}
