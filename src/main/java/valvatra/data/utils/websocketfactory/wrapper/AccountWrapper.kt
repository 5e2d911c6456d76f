/*
 * Adapts a protobuf DriverOuterClass.Account into an object that Gson can serialize and that also
 * serves as an AccountPacket. Each nested message is wrapped once, at construction. The flat
 * AccountPacket properties are then read from those wrappers, so the object is a snapshot of the
 * source at the moment it was built. The to* methods turn the same wrapped data into domain
 * entities: cab flags become a DriverCabState, the optional tariff plan becomes Tarrifs, targets
 * become RoboEventEntity items, and driver and vehicle data become a DriverEntity.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverInfoEntity
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.VehicleInfoEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs

import pro.valvatra.miranda.driver.DriverOuterClass

class AccountWrapper(source: DriverOuterClass.Account): AccountPacket {
    @SerializedName("service_id")
    val serviceIdInt: Int = source.serviceId
    @SerializedName("callsign")
    override val callsign: String = source.callsign
    @SerializedName("is_blocked")
    val isBlocked: Boolean = source.isBlocked
    @SerializedName("cab")
    val cab: CabWrapper = source.cab.let(::CabWrapper)
    @SerializedName("driver_account")
    val driverAccount: DriverAccountWrapper = source.driverAccount.let(::DriverAccountWrapper)
    @SerializedName("tariff_plan")
    val tariffPlan: TariffPlanWrapper? = source.tariffPlan.let(::TariffPlanWrapper).takeIf { source.hasTariffPlan() }
    @SerializedName("driver")
    val driver: DriverWrapper = source.driver.let(::DriverWrapper)
    @SerializedName("vehicle")
    val vehicle: VehicleWrapper = source.vehicle.let(::VehicleWrapper)
    @SerializedName("city")
    val city: CityWrapper = source.city.let(::CityWrapper)
    @SerializedName("targets")
    val targets: List<CabTargetWrapper> = source.targetsList.map { it.let(::CabTargetWrapper) }

    /**
     * These values are read from the driver and cab wrappers, so they must stay below those
     * declarations, since property initializers run top to bottom.
     */
    @SerializedName("driver_id")
    override val driverId: String = driver.id
    @SerializedName("cab_id")
    val cabId = cab.id

    /**
     * Taken from the raw message rather than through the driverAccount wrapper.
     */
    override val balance: Float = source.driverAccount.balance

    override val isDriverBlocked: Boolean = isBlocked
    override val isAutomationPaused: Boolean = cab.isAutomationPaused
    override val isAutomationEnabled: Boolean = cab.isAutomationEnabled
    override val isParkingEnabled: Boolean = cab.isParkingEnabled
    override val isOnline: Boolean = cab.isOnline

    override val cityKey: String = city.key
    override val isSendingEnabled: Boolean = cab.isSendingEnabled
    override val isSendingQueueEnabled: Boolean = cab.isSendingQueueEnabled
    override val isSendingQueueConfirmed: Boolean = cab.isSendingQueueConfirmed
    override val isSendingQueueMuted: Boolean = cab.isSendingQueueMuted
    /**
     * Null when the cab wrapper has no such location; otherwise the coordinate is converted to
     * Double.
     */
    override val sendingQueueLat: Double? = cab.sendingQueueLocation?.lat?.toDouble()
    override val sendingQueueLng: Double? = cab.sendingQueueLocation?.lng?.toDouble()
    override val sendingLocationLat: Double? = cab.sendingLocation?.lat?.toDouble()
    override val sendingLocationLng: Double? = cab.sendingLocation?.lng?.toDouble()
    override val sendingRadius: Int = cab.sendingRadius
    override val sendingDestLng: Int? = cab.sendingDestLocation?.lng?.toInt()
    override val sendingKringSize: String? = cab.sendingKringSize

    override val firstName: String = driver.firstName
    override val lastName: String = driver.lastName

    /**
     * Exposed as text, so a service id of 42 becomes "42", while serviceIdInt keeps the number for
     * serialization.
     */
    override val serviceId: String = serviceIdInt.toString()
    override val isHiddenModeEnabled: Boolean = cab.isHiddenModeEnabled


    /**
     * Arguments are positional. Several slots are fixed to false or null, and the destination flag
     * is only whether sendingDestLocation is present.
     */
    override fun toDriverCabState(): DriverCabState {
        return DriverCabState(
            false,
            cab.isOnline,
            cab.isSendingEnabled,
            cab.isSendingActive,
            cab.isSendingQueueEnabled,
            cab.isSendingQueueMuted,
            cab.sendingDestLocation != null,
            false,
            cab.automatSimpleMode?.let {
                // An unknown string maps to null, and so does a null automatSimpleMode, so the
                // state then carries no simple mode.
                when (it) {
                    "locked" -> SimpleModeState.LOCKED
                    "sending" -> SimpleModeState.SENDING
                    "automat_sending" -> SimpleModeState.AUTOMAT_SENDING
                    else -> null
                }
                         },
            false,
            false,
            null,
            cab.sendingPausedUntil
        )
    }

    /**
     * Null when no tariff plan was set. Otherwise each field is copied onto a fresh Tarrifs, with
     * numeric values passed through toInt.
     */
    override fun toTarrifs(): Tarrifs? =
        tariffPlan?.let {  tariff ->
            Tarrifs().apply {
                id = tariff.id
                name = tariff.name
                shouldPenaltyTripCancel = tariff.shouldPenaltyTripCancel
                penaltyTripCancelValue = tariff.penaltyTripCancelValue.toInt()
                penaltyTripCancelType = tariff.penaltyTripCancelType
                shouldPenaltyOfferReject = tariff.shouldPenaltyOfferReject
                penaltyOfferRejectValue = tariff.penaltyOfferRejectValue.toInt()
                penaltyOfferRejectType = tariff.penaltyOfferRejectType
                shouldPenaltyOfferCancel = tariff.shouldPenaltyOfferCancel
                penaltyOfferCancelValue = tariff.penaltyOfferCancelValue.toInt()
                penaltyOfferCancelType = tariff.penaltyOfferCancelType
                useBonusValue = tariff.useBonusValue
                bonusValue = tariff.bonusValue.toInt()
                bonusOfferValue = tariff.bonusOfferValue.toInt()
                shouldPenaltyCardPaymentTripCancel = tariff.shouldPenaltyCardPaymentTripCancel
                penaltyCardPaymentTripCancelValue = tariff.penaltyCardPaymentTripCancelValue.toInt()
                penaltyCardPaymentTripCancelType = tariff.penaltyCardPaymentTripCancelType

                recommendedBalance = tariff.recommendedBalance.toInt()
                isArrivalBonusEnabled = tariff.isArrivalBonusEnabled
                arrivalBonusMinDistance = tariff.arrivalBonusMinDistance
                arrivalBonusMaxDistance = tariff.arrivalBonusMaxDistance
                arrivalBonusValue = tariff.arrivalBonusValue.toInt()
                arrivalBonusBaseValue = tariff.arrivalBonusBaseValue.toInt()
                arrivalBonusQueueType = tariff.arrivalBonusQueueType
            }
        }

    /**
     * Keeps target order, converting each entry with CabTargetWrapper.toRoboEventEntity.
     */
    override fun toRoboEventEntities(): List<RoboEventEntity> {
        return targets.map { it.toRoboEventEntity() }
    }

    /**
     * The registration code and pin are fixed here to an empty string and null rather than taken
     * from the message. Names and vehicle data come from the wrappers built at construction.
     */
    override fun toDriverEntity(): DriverEntity {
        return DriverEntity(
            driverRegistrationCode = "",
            driverId = driverId,
            cabId = cabId,
            pin = null,
            callsign = callsign,
            isBlocked = isBlocked,
            driverInfo = DriverInfoEntity(
                firstName = driver.firstName,
                lastName = driver.lastName,
                middleName = driver.middleName
            ),
            vehicle = VehicleInfoEntity(
                number = vehicle.number,
                brand = vehicle.brand,
                model = vehicle.model
            )
        )
    }
}
