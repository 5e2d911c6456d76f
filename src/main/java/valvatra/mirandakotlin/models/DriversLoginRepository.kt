/*
 * Singleton drivers repository that reads and writes the driver list straight through to local
 * storage.
 */
package valvatra.mirandakotlin.models

import javax.inject.Inject
import javax.inject.Singleton

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.getways.DriversRepository
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage

@Singleton
class DriversLoginRepository @Inject constructor(private val driversStorage: DriversLocalStorage) :
    DriversRepository {

    /**
     * Both this getter and getAllDrivers assert non-null, so reading throws if storage holds no
     * list yet.
     */
    override var drivers: List<DriverEntity>
        get() = driversStorage.drivers!!
        set(value) { driversStorage.drivers = value }

    override fun getAllDrivers(): List<DriverEntity> = driversStorage.drivers!!

}
