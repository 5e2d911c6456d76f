/*
 * Holds the driver list in a storage-backed property, empty by default, and removes drivers by
 * callsign.
 */
package valvatra.data.storages

import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage

class DriversLocalStorageImpl @Inject constructor() : DriversLocalStorage {

    override var drivers: List<DriverEntity>? by LocalStorageImpl.StorageProperty(emptyList<DriverEntity>())

    override fun removeDriverByCallsign(callsign: String) {
        // Every entry with a matching callsign is dropped and the filtered list is written back
        // through the property; a null list stays null.
        drivers = drivers?.filterNot { it.callsign == callsign }
    }
}
