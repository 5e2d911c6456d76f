/*
 * Adapts a protobuf AccountUpdated message to AccountPacket. The constructor wraps the optional
 * driver account and cab sub-messages. Each property initializer then copies a value from them, so
 * a missing sub-message makes its fields null. Identity fields are not carried and stay null, and
 * only toDriverCabState builds an entity, from the cab alone.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

import pro.valvatra.miranda.driver.DriverOuterClass

class AccountUpdatedWrapper(
    source: DriverOuterClass.AccountUpdated
) : AccountPacket {

    /**
     * DriverAccountWrapper is built before the presence check. takeIf keeps it only when
     * hasDriverAccount() is true, so an absent sub-message gives null instead of a wrapper over
     * default values.
     */
    @SerializedName("driver_account")
    val driverAccount = DriverAccountWrapper(source.driverAccount).takeIf { source.hasDriverAccount() }

    @SerializedName("cab")
    val cab = CabWrapper(source.cab).takeIf { source.hasCab() }

    /**
     * Initializers run in declaration order, so driverAccount and cab must stay declared above
     * every property that reads them, or those properties would see null.
     */
    override val balance: Float? = driverAccount?.balance

    /**
     * The identity fields below are not read from the message. isDriverBlocked is false because
     * the interface requires a non-null value.
     */
    override val callsign: String? = null

    override val cityKey: String? = null

    override val driverId: String? = null

    override val firstName: String? = null

    override val isDriverBlocked: Boolean = false

    override val lastName: String? = null

    override val serviceId: String? = null

    override val isAutomationPaused: Boolean? = cab?.isAutomationPaused

    override val isAutomationEnabled: Boolean? = cab?.isAutomationEnabled

    override val isParkingEnabled: Boolean? = cab?.isParkingEnabled

    override val isOnline: Boolean? = cab?.isOnline

    override val isSendingEnabled: Boolean? = cab?.isSendingEnabled

    override val isSendingQueueEnabled: Boolean? = cab?.isSendingQueueEnabled

    override val isSendingQueueConfirmed: Boolean? = cab?.isSendingQueueConfirmed

    override val isSendingQueueMuted: Boolean? = cab?.isSendingQueueMuted

    /**
     * Each coordinate is null when cab or its location is missing, and is converted to Double to
     * match the interface.
     */
    override val sendingQueueLat: Double? = cab?.sendingQueueLocation?.lat?.toDouble()

    override val sendingQueueLng: Double? = cab?.sendingQueueLocation?.lng?.toDouble()

    override val sendingLocationLat: Double? = cab?.sendingLocation?.lat?.toDouble()

    override val sendingLocationLng: Double? = cab?.sendingLocation?.lng?.toDouble()

    override val sendingRadius: Int? = cab?.sendingRadius

    override val sendingDestLng: Int? = cab?.sendingDestLocation?.lng?.toInt()

    override val sendingKringSize: String? = cab?.sendingKringSize

    override val isHiddenModeEnabled: Boolean? = cab?.isHiddenModeEnabled

    override fun toDriverCabState(): DriverCabState? {
        // Without a cab there is nothing to build, so callers receive null rather than a state
        // made of defaults.
        if (cab == null) return null

        // Flags with no source in the cab are fixed to false or null. isSectorEnable is
        // true whenever a destination location is present.
        return DriverCabState(
            isConnected = false,
            isOnline = cab.isOnline,
            isMagnetEnable = cab.isSendingEnabled,
            isSendingActive = cab.isSendingActive,
            isSendingQueueEnable = cab.isSendingQueueEnabled,
            isSendingQueueMuted = cab.isSendingQueueMuted,
            isSectorEnable = cab.sendingDestLocation != null,
            isActiveOrder = false,
            // Unknown or missing modes map to no state
            automatSimpleMode = when (cab.automatSimpleMode) {
                "sending" -> SimpleModeState.SENDING
                "automat_sending" -> SimpleModeState.AUTOMAT_SENDING
                "locked" -> SimpleModeState.LOCKED
                else -> null
            },
            isAutomatSending = false,
            isFilterEnable = false,
            simpleFilter = null,
            sendingPausedUntil = cab.sendingPausedUntil
        )
    }

    /**
     * This packet carries no driver, tariff or event data, so these conversions return null.
     */
    override fun toDriverEntity(): DriverEntity? {
        return null
    }

    override fun toTarrifs(): Tarrifs? {
        return null
    }

    override fun toRoboEventEntities(): List<RoboEventEntity>? {
        return null
    }
}
