/*
 * Describes a driver rest type with its name, duration, limit, address requirement and mode.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument call yields mode UNCHECKED.
 */
data class DriverRestTypeEntity(
    val id: String = "",
    val displayName: String = "",
    val duration: Int = 0,
    val limit: Int = 0,
    val requireAddress: Boolean = false,
    val mode: RestState = RestState.UNCHECKED
) : Serializable
