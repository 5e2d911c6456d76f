/*
 * Wraps a protobuf cab target for Gson, turning ids and timestamps into strings and the type enum
 * into its lowercase name. toRoboEventEntity then maps these serialized values into a domain
 * RoboEventEntity.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.TargetLocation

import pro.valvatra.miranda.driver.DriverOuterClass

class CabTargetWrapper(source: DriverOuterClass.Account.CabTarget) {
    @SerializedName("id")
    val id = source.id.let(::UUIDWrapper).toString()
    @SerializedName("is_active")
    val isActive = source.isActive
    @SerializedName("is_reached")
    val isReached = source.isReached
    /**
     * The lowercased enum name, so a constant named FUEL_STATION becomes "fuel_station", which the
     * when in toRoboEventEntity matches.
     */
    @SerializedName("type")
    val type = source.type.name.lowercase()
    @SerializedName("location")
    val location = source.location.let(::GeoCoordinatesWrapper)
    @SerializedName("created_at")
    val createdAt = source.createdAt.let(::TimestampWrapper).toString()
    @SerializedName("updated_at")
    val updatedAt = source.updatedAt.let(::TimestampWrapper).toString()

    fun toRoboEventEntity(): RoboEventEntity {
        val targetId = id
        val isActiveBool = isActive
        val isReachedBool = isReached

        // Any other type string falls back to WASHER rather than failing.
        val targetType = when (type) {
            "fuel_station" -> RoboEventEntity.TargetType.FUEL_STATION
            "washer" -> RoboEventEntity.TargetType.WASHER
            "base" -> RoboEventEntity.TargetType.BASE
            else -> RoboEventEntity.TargetType.WASHER
        }

        // The wrapper's lng is passed as lon, and both coordinates are converted to Double.
        val location_ = TargetLocation(
            lat = location.lat.toDouble(),
            lon = location.lng.toDouble()
        )

        return RoboEventEntity(
            targetId,
            isActiveBool,
            isReachedBool,
            targetType,
            location_,
            createdAt,
            updatedAt
        )
    }
}
