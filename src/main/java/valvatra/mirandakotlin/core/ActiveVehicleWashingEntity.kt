/*
 * Plain value holder whose defaults of empty strings and zero let it be built with no arguments.
 */
package valvatra.mirandakotlin.core

data class ActiveVehicleWashingEntity(
        val id: String = "",
        val addressName: String = "",
        val timeStamp: Long = 0
)
