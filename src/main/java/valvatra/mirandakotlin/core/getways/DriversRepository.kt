/*
 * Holds the list of drivers and exposes it both as a property and through getAllDrivers.
 */
package valvatra.mirandakotlin.core.getways

import valvatra.mirandakotlin.core.DriverEntity

interface DriversRepository {

    var drivers: List<DriverEntity>

    fun getAllDrivers(): List<DriverEntity>

}
