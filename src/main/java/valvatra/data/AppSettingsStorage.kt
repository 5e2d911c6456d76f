/*
 * Reads a driver settings payload and persists two values, a registration flag and a list of map
 * package names, through LocalStorageImpl.StorageProperty delegates whose defaults are false and
 * an empty list.
 */
package valvatra.data

import valvatra.data.models.utax.DriverAppSettingsData

object AppSettingsStorage {

    var isRegistrationEnabled: Boolean by LocalStorageImpl.StorageProperty(false)

    var blackMapList: List<String> by LocalStorageImpl.StorageProperty(listOf())


    fun saveSettings(driverAppSettingsData: DriverAppSettingsData) {
        driverAppSettingsData.data.apply {
            val setting = firstOrNull { it.key == FEATURE_DRIVER_REGISTRATION_ENABLED }
            // Only the exact value "1" turns registration on, and a missing setting resets the
            // flag to false.
            this@AppSettingsStorage.isRegistrationEnabled = setting?.value == "1"
            val mapPackageBlackListSettings = firstOrNull { it.key == MAP_PACKAGE_BLACK_LIST }

            mapPackageBlackListSettings?.value?.let {
                if (it.isNotEmpty()) {
                    // An absent or empty value leaves the stored list unchanged, while "a,b"
                    // stores [a, b].
                    this@AppSettingsStorage.blackMapList = it.split(",")
                }
            }
        }
    }

}
