/*
 * Mutable driver address with coordinates and a check state, made Java-serializable.
 */
package valvatra.mirandakotlin.core.entities

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class MagnetAddressEntity(
        val id: String = "",
        var driverId: String = "",
        var city: String = "",
        var street: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var mode: ModeAddress = ModeAddress.UNCHECKED
) : Serializable
