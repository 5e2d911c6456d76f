/*
 * A Serializable radius option with its type, optional value, selection status and distance.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class RadiusEntity(
        val type: RadiusType,
        val value: Int?,
        var status: RadiusSelected = RadiusSelected.UNCHECKED,
        var distance: Double)
    : Serializable
