/*
 * Serializable pause snapshot whose fields all default (BASE, CREATED, 0); driverPauseType and
 * driverPauseStatus just return type and status.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class ActiveDriverPauseEntity(
    val type: DriverPauseTypeEntity = DriverPauseTypeEntity.BASE,
    val status: DriverPauseStatusEntity = DriverPauseStatusEntity.CREATED,
    val startedAt: Long = 0
) : Serializable {
    val driverPauseType get() = type
    val driverPauseStatus get() = status
}
