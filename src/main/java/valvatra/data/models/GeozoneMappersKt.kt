/*
 * Defines Mapper values that convert geofences, points and driver positions between utax models
 * and core entities. The JvmName annotation fixes the Java class holding these top-level values as
 * GeozoneMappersKt.
 */
@file:JvmName("GeozoneMappersKt")

package valvatra.data.models

import valvatra.data.models.utax.DriverPositionModel
import valvatra.data.models.utax.GeoFenceModel
import valvatra.data.models.utax.PointModel
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.FenceTypeEntity
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.GeofanceType
import valvatra.mirandakotlin.core.PointEntity
import valvatra.mirandakotlin.core.TripGeofence

val geoFenceModel = Mapper.build<GeoFenceEntity, GeoFenceModel> {
    // pointModel is read when this lambda runs, so declaring it later is fine; type stores the
    // matching FenceTypeEntity ordinal, valueOf throws IllegalArgumentException on an unknown
    // name, and reordering that enum changes the stored numbers.
    GeoFenceModel(
        name = it.name,
        center = pointModel(it.center),
        radius = it.radius,
        type = FenceTypeEntity.valueOf(it.type.name).ordinal
    )
}

val pointModel = Mapper.build<PointEntity, PointModel> {
    PointModel(it.latitude, it.longitude)
}

/**
 * Flattens the nested point; arguments are positional, so their order must match the
 * DriverPositionModel constructor.
 */
val driverPositionModel = Mapper.build<DriverPositionEntity, DriverPositionModel> {
    DriverPositionModel(
        it.point.latitude, it.point.longitude, it.accuracy, it.bearing,
        it.altitude, it.accelerate, it.speed, it.requestId, it.timeStamp
    )
}


val geoFenceEntity = Mapper.build<GeoFenceModel, TripGeofence> {
    // The id is the text after the last ':' in the name, or the whole name if it has no ':'.
    TripGeofence(
        it.name.substringAfterLast(':'), when {
            // The first marker found wins and any other name becomes BIG_MAGNET; for example
            // "x:ARRIVED_TRIP:42" maps to id "42" with ARRIVED_TRIP.
            it.name.contains("ARRIVED_TRIP") -> GeofanceType.ARRIVED_TRIP
            it.name.contains("FREED_TRIP") -> GeofanceType.FREED_TRIP
            it.name.contains("ARRIVING_TRIP") -> GeofanceType.ARRIVING_TRIP
            it.name.contains("FREEING_TRIP") -> GeofanceType.FREEING_TRIP
            else -> GeofanceType.BIG_MAGNET
        }
    )
}

val pointEntity = Mapper.build<PointModel, PointEntity> {
    PointEntity(it.latitude, it.longitude)
}
