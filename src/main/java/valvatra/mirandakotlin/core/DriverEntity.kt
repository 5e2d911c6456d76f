/*
 * Gathers a driver's codes, callsign, blocked flag, info and vehicle into one serializable value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Registration code, cab id and pin are mutable and nullable; cab id defaults to empty.
 */
data class DriverEntity (
    var driverRegistrationCode: String?,
    val driverId: String,
    var cabId: String? = "",
    var pin: String?,
    val callsign: String,
    val isBlocked: Boolean,
    val driverInfo: DriverInfoEntity,
    val vehicle: VehicleInfoEntity
): Serializable
