/*
 * Carries one target event: active and reached flags, target type, location and timestamps;
 * isShown defaults to false.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class RoboEventEntity(
    val id: String,
    val isActive: Boolean,
    val isReached: Boolean,
    val type: TargetType,
    val location: TargetLocation,
    val createdAt: String,
    val updatedAt: String,
    val isShown: Boolean = false
) : Serializable {
    /**
     * Each constant keeps a lowercase string code in type.
     */
    enum class TargetType(val type: String) {
        BASE("base"),
        FUEL_STATION("fuel_station"),
        WASHER("washer")
    }
}
