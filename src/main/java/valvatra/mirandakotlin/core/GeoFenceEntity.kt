package valvatra.mirandakotlin.core

/**
 * @field name name of this fence
 * @field center point fence
 * @field radius radius area of this fence
 * @field type type of this fence
 */
data class GeoFenceEntity(
    /**
     * name of geofence
     */
    val name: String,
    /**
     * latlng of geofence center
     */
    val center: PointEntity,
    /**
     * radius of geofence area
     */
    val radius: Float,
    /**
     * type of geofence
     */
    val type: FenceTypeEntity)
