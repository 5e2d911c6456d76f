/*
 * Describes an active working shift; only id and status lack defaults.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Serializable lets a shift be written with Java object serialization.
 */
data class DriverActiveWorkingShiftEntity(
    val id: String,
    val status: String,
    val tripsCount: Int = 0,
    val tripsAmount: Double = 0.0,
    val startMileage: Int = 0,
    val startedAat: String = "",
    val isFinishing: Boolean = false
) : Serializable
