/*
 * Groups a driver state with its working shift, request and session lists, and washing, rest and
 * pause entries into one value.
 */
package valvatra.mirandakotlin.core

data class DriverStateEventEntity(
    val state: DriverStateEntity,
    val workingShift: DriverActiveWorkingShiftEntity,
    val driverRequests: List<ActiveDriverRequestEntity>,
    val activeSessions: List<ActiveSessionEntity>,
    val activeVehicleWashing: ActiveVehicleWashingEntity,
    val activeDriverRest: ActiveDriverRestEntity,
    val activeDriverPause: ActiveDriverPauseEntity
)
