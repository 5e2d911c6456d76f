/*
 * Defines one read-only view of driver account and cab settings decoded from a server packet, plus
 * conversions into core entities. Consumers can read the same fields whatever packet type arrived.
 * A null member or conversion result means that packet did not supply the data.
 */
package valvatra.data.utils.websocketfactory.wrapper

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

interface AccountPacket {
    /**
     * isDriverBlocked is the only non-null member, so every implementation must supply a concrete
     * value even when its packet lacks one.
     */
    val balance: Float?
    val callsign: String?
    val cityKey: String?
    val driverId: String?
    val firstName: String?
    val lastName: String?
    val isDriverBlocked: Boolean
    val sendingDestLng: Int?
    val sendingKringSize: String?
    val sendingLocationLat: Double?
    val sendingLocationLng: Double?
    val sendingQueueLat: Double?
    val sendingQueueLng: Double?
    val sendingRadius: Int?
    val serviceId: String?
    val isAutomationEnabled: Boolean?
    val isAutomationPaused: Boolean?
    val isOnline: Boolean?
    val isParkingEnabled: Boolean?
    val isSendingEnabled: Boolean?
    val isSendingQueueConfirmed: Boolean?
    val isSendingQueueEnabled: Boolean?
    val isSendingQueueMuted: Boolean?
    val isHiddenModeEnabled: Boolean?
    fun toDriverCabState(): DriverCabState?
    fun toDriverEntity(): DriverEntity?
    fun toTarrifs(): Tarrifs?
    fun toRoboEventEntities(): List<RoboEventEntity>?
}
