/*
 * Turns a protobuf MinimalRequest into a Gson-serializable object, and from that into a
 * RideRequestEntity. The constructor copies and reformats each proto field eagerly. Ids and
 * timestamps become strings through UUIDWrapper and TimestampWrapper, enums become lowercase
 * names, and the nested fare, product and route messages get their own wrappers. The price and
 * geography properties are built from those wrappers, so they rely on fare and route being
 * initialized above them. toRideRequestEntity then fills the entity from the wrapped fields and
 * uses fixed zero, empty or false defaults for everything else.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import valvatra.data.models.utax.GeographyModel
import valvatra.data.models.utax.WaypointModel
import valvatra.mirandakotlin.core.entities.requests.GeographyEntity
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.PriceEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class MinimalRequestWrapper(request: DriverOuterClass.Request.MinimalRequest): RideRequestPacket {
    @SerializedName("id")
    val id = UUIDWrapper(request.id).toString()
    @SerializedName("payment_type")
    val paymentType = request.paymentType.name.lowercase()
    @SerializedName("start_comment")
    val startComment = request.startComment
    @SerializedName("created_at")
    val createdAt = TimestampWrapper(request.createdAt).toString()
    @SerializedName("updated_at")
    val updatedAt = TimestampWrapper(request.updatedAt).toString()
    @SerializedName("fare")
    val fare = MinimalFareWrapper(request.fare)
    @SerializedName("product")
    val product = ProductWrapper(request.product)
    @SerializedName("route")
    val route = RouteWrapper(request.route)
    @SerializedName("passenger_overdraft_amount")
    val passengerOverdraftAmount = if(request.hasPassengerOverdraftAmount()){
        request.passengerOverdraftAmount
    } else {
        null
    }
    @SerializedName("visibility")
    val visibility = "minimal"
    @SerializedName("price")
    val price = JsonObject().apply {
        addProperty("multi", fare.multiplier)
    }
    /**
     * Route distance and route time are fixed at 0, and distance to start is null. A null waypoint
     * name becomes "" here.
     */
    @SerializedName("geography")
    val geography = GeographyModel(
        startComment = startComment,
        distToStart = null,
        routeDist = 0,
        routeTime = 0,
        waypoints = route.waypoints.map {
            WaypointModel(
                name = it.name ?: "",
                lat = it.coords.lat.toDouble(),
                lng = it.coords.lng.toDouble(),
                type = it.type,
                ord = it.order
            )
        },
        startCellId = route.startCellId,
        endCellId = route.endCellId
    )

    @SerializedName("product_type")
    val productType = product.type

    @SerializedName("product_string")
    val productString = product.locName ?: ""

    @SerializedName("origin")
    val origin: RideRequestOrigin = when (request.origin) {
        DriverOuterClass.Request.RequestOrigin.TELEPHONY -> RideRequestOrigin.TELEPHONY
        else -> RideRequestOrigin.APP
    }

    /**
     * A minimal request carries no services list, so the route is only available through
     * geography.
     */
    override fun toRideRequestEntity(): RideRequestEntity {
        // Payment flags come from the lowercased enum name. "card" sets isCard, and "" or "cash"
        // sets isCash; any other value leaves both false. For example, "cash" gives isCard=false
        // and isCash=true.
        val ridePayCard = paymentType == "card"
        val ridePayCash = paymentType == "" || paymentType == "cash"
        // Product colors get a "#" prefix, so "FF0000" becomes "#FF0000", and a null color becomes
        // "". This relies on ProductWrapper returning null for unset colors.
        return RideRequestEntity(
            rideRequestType = RideRequestType.ETHER,
            productType = product.type,
            productString = product.locName ?: "",
            productColor = product.color?.let { "#$it" } ?: "",
            freeDownTime = product.freeDownTime.toLong(),
            isProductHiddenName = product.isHiddenName,
            bonusValue = 0.0,
            extraBonusValue = 0.0,
            departureTime = 0,
            paidAmount = 0.0,
            price = PriceEntity(multi = fare.multiplier.toDouble()),
            passenger = PassengerEntity(null, "", "", 0, true),
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            visibility = RideRequestVisibility.MINIMAL,
            passComment = "",
            isPreorder = false,
            services = emptyList(),
            geography = GeographyEntity(
                startComment = startComment,
                waypoints = route.waypoints.map {
                    // Unlike the geography property, this passes the waypoint name through without
                    // the "" fallback, so the entity can receive null names.
                    WaypointEntity(
                        name = it.name,
                        lat = it.coords.lat.toDouble(),
                        lng = it.coords.lng.toDouble(),
                        type = it.type,
                        ord = it.order)
                },
                distToStart = null,
                routeDist = 0,
                routeTime = 0,
                startCellId = route.startCellId,
                endCellId = route.endCellId
            ),
            isCard = ridePayCard,
            isCash = ridePayCash,
            isIntercity = false,
            paymentType = paymentType,
            productId = product.id,
            localVisibility = "",
            productGroup = "",
            dispComment = "",
            productLocString = product.locName,
            productDarkColor = product.darkColor?.let { "#$it" } ?: "",
            distanceToClient = null,
            isByTheCity = false,
            isNeedShowUpdate = false,
            passengerOverdraftAmount = passengerOverdraftAmount,
            origin = origin
        )
    }
}
