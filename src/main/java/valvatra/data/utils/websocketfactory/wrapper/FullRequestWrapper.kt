/*
 * Turns a protobuf full ride request into a Gson-serializable object, and then into the app's
 * RideRequestEntity. Every property is read from the message once, when the object is built. Enums
 * become their lowercased constant names, ids and timestamps become strings through wrapper
 * classes, and nested messages get their own wrapper types. toRideRequestEntity reads only these
 * properties and fills fields the message lacks with fixed defaults.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.entities.requests.DeliveryReceiverEntity
import valvatra.mirandakotlin.core.entities.requests.GeographyEntity
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.PriceEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

import pro.valvatra.miranda.driver.DriverOuterClass

/**
 * The source is not kept as a field. Every property below is computed once in the constructor, and
 * each SerializedName fixes the snake_case JSON key for that property.
 */
class FullRequestWrapper(
    source: DriverOuterClass.Request.FullRequest
) : RideRequestPacket {
    /**
     * The id is stored as the string form of UUIDWrapper, and toRideRequestEntity passes that
     * string to the entity unchanged.
     */
    @SerializedName("id") val id = UUIDWrapper(source.id).toString()
    @SerializedName("status") val status = source.status.name.lowercase()
    @SerializedName("bonus_value") val bonusValue = source.bonusValue
    @SerializedName("extra_bonus_value") val extraBonusValue = source.extraBonusValue
    @SerializedName("is_incomplete") val isIncomplete = source.isIncomplete
    @SerializedName("has_destination") val hasDestination = source.hasDestination
    @SerializedName("is_intercity") val isIntercity = source.isIntercity
    @SerializedName("is_incity") val isIncity = source.isIncity
    @SerializedName("is_preorder") val isPreorder = source.isPreorder
    @SerializedName("is_sending") val is_sending = source.isSending
    /**
     * Lowercasing the enum name turns a CARD constant into "card". toRideRequestEntity compares
     * this text with "card", "cash" and "" to set isCard and isCash.
     */
    @SerializedName("payment_type") val paymentType = source.paymentType.name.lowercase()
    @SerializedName("paid_amount") val paidAmount = source.paidAmount
    @SerializedName("phone_number") val phoneNumber = source.phoneNumber
    @SerializedName("passenger_comment") val passengerComment = source.passengerComment
    @SerializedName("dispatcher_comment") val dispatcherComment = source.dispatcherComment
    @SerializedName("start_comment") val startComment = source.startComment
    /**
     * Timestamps are kept as the strings TimestampWrapper produces and go to the entity as they
     * are, without being parsed here.
     */
    @SerializedName("assigned_at") val assignedAt = TimestampWrapper(source.assignedAt).toString()
    @SerializedName("created_at") val createdAt = TimestampWrapper(source.createdAt).toString()
    @SerializedName("updated_at") val updatedAt = TimestampWrapper(source.updatedAt).toString()
    @SerializedName("fare") val fare = FareWrapper(source.fare)
    @SerializedName("product") val product = ProductWrapper(source.product)
    @SerializedName("route") val route = RouteWrapper(source.route)
    @SerializedName("passenger") val passenger = RequestPassengerWrapper(source.passenger)
    /**
     * takeIf yields null when the optional field is unset, so an absent overdraft is kept apart
     * from the getter's default value instead of being reported as that value.
     */
    @SerializedName("passenger_overdraft_amount") val passengerOverdraftAmount = source.passengerOverdraftAmount.takeIf {
        source.hasPassengerOverdraftAmount()
    }
    /**
     * Only TELEPHONY maps to its own origin. Every other value, including unrecognized ones,
     * becomes APP.
     */
    @SerializedName("origin") val origin = when (source.origin) {
        DriverOuterClass.Request.RequestOrigin.TELEPHONY -> RideRequestOrigin.TELEPHONY
        else -> RideRequestOrigin.APP
    }
    /**
     * The wrapper is built even when the field is absent and then dropped to null, so the entity's
     * deliveryReceiver is null unless the message carries one.
     */
    @SerializedName("delivery_receiver") val deliveryReceiver = DeliveryReceiverWrapper(source.deliveryReceiver).takeIf {
        source.hasDeliveryReceiver()
    }

    /**
     * Builds the entity from the properties above. For payment, "card" sets only isCard, "cash" or
     * an empty string sets only isCash, and any other text leaves both false. The product label
     * uses locName unless it is null or empty, then falls back to name and then to "". Colors get
     * a leading "#", so "1A2B3C" becomes "#1A2B3C", and a null color becomes "". Fields the
     * message does not supply, such as departureTime, services and isByTheCity, and the unnamed
     * positional arguments get fixed zeros, blanks, nulls or true.
     */
    override fun toRideRequestEntity(): RideRequestEntity {
        return RideRequestEntity(
            rideRequestType = RideRequestType.ETHER,
            id = id,
            visibility = RideRequestVisibility.FULL,
            isCard = paymentType == "card",
            isCash = paymentType == "" || paymentType == "cash",
            isIntercity = isIntercity,
            hasDestination = hasDestination,
            status = status,
            bonusValue = bonusValue.toDouble(),
            extraBonusValue = extraBonusValue.toDouble(),
            productType = product.type,
            productString = (if(product.locName.isNullOrEmpty()) product.name else product.locName) ?: "",
            productColor = product.color?.let { "#$it" } ?: "",
            productDarkColor = product.darkColor?.let { "#$it" } ?: "",
            freeDownTime = product.freeDownTime,
            isPreorder = isPreorder,
            assignedAt = assignedAt,
            departureTime = 0,
            isProductHiddenName = product.isHiddenName,
            paidAmount = paidAmount.toDouble(),
            passComment = passengerComment,
            dispComment = dispatcherComment,
            createdAt = createdAt,
            services = emptyList(),
            price = PriceEntity(
                costValue = fare.amount.toDouble(),
                "",
                addedValue = fare.addedValue.toInt(),
                multi = fare.multiplier.toDouble(),
                0.0,
                "",
                "",
                distance = fare.distance,
                incityDistance = fare.incityDistance,
                intercityDistance = fare.intercityDistance,
                incityCostPerKm = fare.incityCostPerKm?.toDouble(),
                intercityCostPerKm = fare.intercityCostPerKm?.toDouble(),
                discountValue = fare.discountValue.toDouble()
            ),
            passenger = PassengerEntity(
                nameStr = passenger.name,
                id = passenger.id,
                "",
                0,
                true,
                phoneNumber
            ),
            geography = GeographyEntity(
                startComment = startComment,
                null,
                0,
                0,
                waypoints = route.waypoints.map {
                    // Each route waypoint maps to one WaypointEntity in list order. Its
                    // coordinates are widened to Double and the wrapper's order is kept as ord.
                    WaypointEntity(
                        name = it.name,
                        lat = it.coords.lat.toDouble(),
                        lng = it.coords.lng.toDouble(),
                        type = it.type,
                        ord = it.order
                    )
                },
                startCellId = route.startCellId,
                endCellId = route.endCellId
            ),
            updatedAt = updatedAt,
            isByTheCity = false,
            productLocString = product.locName,
            paymentType = paymentType,
            productId = product.id,
            passengerOverdraftAmount = passengerOverdraftAmount,
            origin = origin,
            deliveryReceiver = deliveryReceiver?.toEntity()
        )
    }

}
