/*
 * Immutable serializable coordinate pair.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class LatLng(val latitude: Double, val longitude: Double) : Serializable {
    /**
     * Prints longitude first, so LatLng(55.7, 37.6) gives "37.6,55.7" with no space.
     */
    override fun toString(): String {
        return "$longitude,$latitude"
    }
}
