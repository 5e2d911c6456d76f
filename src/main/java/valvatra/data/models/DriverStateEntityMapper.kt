/*
 * Translates a protobuf driver state into the core state entity by mapping its active screen enum
 * constant by constant.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveScreenEntity
import valvatra.mirandakotlin.core.DriverStateEntity

import pro.valvatra.amelia.proto.driver.DriverStateProto

internal val driverStateEntity: Mapper<DriverStateProto.DriverState, DriverStateEntity> = build {
    // The else branch catches any proto enum constant beyond the four listed, so a screen this
    // code does not know falls back to UNKNOWN rather than failing the when expression.
    DriverStateEntity(
        when (activeScreen) {
            DriverStateProto.ActiveScreen.UNKNOWN -> ActiveScreenEntity.UNKNOWN
            DriverStateProto.ActiveScreen.MAIN -> ActiveScreenEntity.MAIN
            DriverStateProto.ActiveScreen.START_WORKING_SHIFT -> ActiveScreenEntity.START_WORKING_SHIFT
            DriverStateProto.ActiveScreen.FINISH_WORKING_SHIFT -> ActiveScreenEntity.FINISH_WORKING_SHIFT
            else -> ActiveScreenEntity.UNKNOWN
        }
    )
}
