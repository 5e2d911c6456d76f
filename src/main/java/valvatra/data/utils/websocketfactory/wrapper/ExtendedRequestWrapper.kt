/*
 * Turns an extended ride request from the protobuf driver message into a Gson-serializable
 * wrapper, and from there into the app's RideRequestEntity. Every field is computed once at
 * construction. Enums are stored as lowercased names, and the id and timestamps are stored as
 * strings from their wrappers. Optional protobuf fields become null when unset.
 * toRideRequestEntity reads only these wrapper fields. It derives the payment flags and the
 * product display strings, and fills the remaining entity fields with fixed defaults.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import java.util.Locale
import valvatra.mirandakotlin.core.entities.requests.GeographyEntity
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class ExtendedRequestWrapper(
    source: DriverOuterClass.Request.ExtendedRequest
): RideRequestPacket {

    @SerializedName("id")
    val id: String = UUIDWrapper(source = source.id).toString()

    @SerializedName("status")
    val status: String = source.status.name.lowercase(Locale.ROOT)

    /**
     * Lowercased with Locale.ROOT, so an enum name CARD would become "card", the exact form
     * toRideRequestEntity compares against.
     */
    @SerializedName("payment_type")
    val paymentType: String = source.paymentType.name.lowercase(Locale.ROOT)

    @SerializedName("phone_number")
    val phoneNumber: String = source.phoneNumber

    @SerializedName("passenger_comment")
    val passengerComment: String = source.passengerComment

    @SerializedName("dispatcher_comment")
    val dispatcherComment: String = source.dispatcherComment

    @SerializedName("start_comment")
    val startComment: String = source.startComment

    @SerializedName("assigned_at")
    val assignedAt: String = TimestampWrapper(source = source.assignedAt).toString()

    @SerializedName("created_at")
    val createdAt: String = TimestampWrapper(source = source.createdAt).toString()

    @SerializedName("updated_at")
    val updatedAt: String = TimestampWrapper(source = source.updatedAt).toString()

    @SerializedName("product")
    val product: ProductWrapper = ProductWrapper(product = source.product)

    /**
     * Null when the protobuf message has no passenger set; the entity then gets a null name and an
     * empty id.
     */
    @SerializedName("passenger")
    val passenger: RequestPassengerWrapper? = if (source.hasPassenger()) RequestPassengerWrapper(source.passenger) else null

    @SerializedName("route")
    val route: RouteWrapper = RouteWrapper(route = source.route)

    /**
     * The presence check keeps an unset amount as null instead of letting it read as 0.
     */
    @SerializedName("passenger_overdraft_amount")
    val passengerOverdraftAmount: Float? = if (source.hasPassengerOverdraftAmount()) source.passengerOverdraftAmount else null

    /**
     * Constant for every instance; the entity conversion uses RideRequestVisibility.EXTENDED
     * rather than this string.
     */
    @SerializedName("visibility")
    val visibility: String = "extended"

    @SerializedName("origin")
    val origin: RideRequestOrigin =
        when (source.origin) {
            // Only TELEPHONY maps to TELEPHONY; any other origin value, including values this code
            // does not list, falls back to APP.
            DriverOuterClass.Request.RequestOrigin.TELEPHONY -> RideRequestOrigin.TELEPHONY
            else -> RideRequestOrigin.APP
        }

    @SerializedName("delivery_receiver")
    val deliveryReceiver: DeliveryReceiverWrapper? = if (source.hasDeliveryReceiver()) DeliveryReceiverWrapper(source.deliveryReceiver) else null

    /**
     * Reads only this wrapper's already converted fields, not the protobuf source.
     */
    override fun toRideRequestEntity(): RideRequestEntity {
        val visibility = RideRequestVisibility.EXTENDED
        val serveCard = this.paymentType == "card"
        // Both flags are exact matches on the lowercased payment type. An empty type also counts
        // as cash, and any other type sets neither flag.
        val serveCash = this.paymentType == "cash" || this.paymentType == ""
        val cost = this.product.type
        // Prefers the localized name and falls back to name when locName is null or empty, then to
        // "". For example, locName "" and name null give "".
        val costUnit = if (this.product.locName.isNullOrEmpty()) this.product.name ?: "" else this.product.locName
        // Colors get a "#" prefix when present, so "1a2b3c" becomes "#1a2b3c"; a null color
        // becomes "".
        val beautyColor = this.product.color?.let { "#$it" } ?: ""
        val ultraBeautyColor = this.product.darkColor?.let { "#$it" } ?: ""
        val productId = this.product.id
        // Intercity, destination, bonuses, preorder, departure time, paid amount, services, price,
        // passenger rating and picture, and route distance and time are fixed values here, not
        // taken from the source.
        return RideRequestEntity(
            rideRequestType = RideRequestType.ETHER,
            id = this.id,
            visibility = visibility,
            status = this.status,
            isCard = serveCard,
            isCash =  serveCash,
            isIntercity = false,
            hasDestination = false,
            bonusValue = 0.0,
            extraBonusValue = 0.0,
            productType = cost,
            productString = costUnit,
            productColor = beautyColor,
            freeDownTime = this.product.freeDownTime,
            isPreorder = false,
            isProductHiddenName = this.product.isHiddenName,
            assignedAt = this.assignedAt,
            departureTime = 0,
            paidAmount = 0.0,
            passComment = this.passengerComment,
            dispComment = this.dispatcherComment,
            createdAt = this.createdAt,
            services = emptyList(),
            price = null,
            passenger = PassengerEntity(
                nameStr = this.passenger?.name,
                id = this.passenger?.id ?: "",
                profilePic = "",
                rating = 0,
                isNew = true,
                contactPhone = this.phoneNumber
            ),
            geography = GeographyEntity(
                startComment = this.startComment,
                distToStart = null,
                routeDist = 0,
                routeTime = 0,
                waypoints = this.route.waypoints.map {
                    // Each route waypoint keeps its name, type and order, with lat and lng widened
                    // to Double.
                    WaypointEntity(
                        name = it.name,
                        lat = it.coords.lat.toDouble(),
                        lng = it.coords.lng.toDouble(),
                        type = it.type,
                        ord = it.order
                    )
                },
                startCellId = this.route.startCellId,
                endCellId = this.route.endCellId
            ),
            updatedAt = this.updatedAt,
            isByTheCity = false,
            productDarkColor = ultraBeautyColor,
            productLocString = this.product.locName,
            paymentType = this.paymentType,
            productId = productId,
            passengerOverdraftAmount = this.passengerOverdraftAmount,
            origin = this.origin,
            deliveryReceiver = this.deliveryReceiver?.toEntity()
        )
    }
}
