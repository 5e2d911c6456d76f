/*
 * Carries a working shift together with its active driver requests as one serializable event.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverReceiveActiveWorkingShiftEventEntity(
    val workingShift: WorkingShiftModel,
    val list: List<ActiveDriverRequestEntity>
) : Serializable
