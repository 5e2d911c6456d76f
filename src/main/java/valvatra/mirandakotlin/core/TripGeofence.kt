/*
 * Pairs a geofence id with its GeofanceType, and equality compares both fields.
 */
package valvatra.mirandakotlin.core

data class TripGeofence(
    val id: String,
    val geofenceType: GeofanceType
)
