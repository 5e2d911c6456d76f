/*
 * Holds one ride request as a Java-serializable data record covering payment flags, product
 * display fields, bonuses, comments, timestamps and nested price, passenger, geography and
 * delivery data. Only rideRequestType is required, so a request can be built from its type alone
 * and filled in later; the last three properties are val and fixed once it is built.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

/**
 * Defaults favour cash, not card. Price, passenger and geography start as fresh empty objects, not
 * null, despite their nullable types. Being a data class, equality compares every property, so two
 * copies with the same id but different status are unequal.
 */
data class RideRequestEntity(
        var rideRequestType: RideRequestType,
        var localVisibility: String = "",
        var id: String = "",
        var visibility: RideRequestVisibility = RideRequestVisibility.MINIMAL,
        var status: String? = "",
        var isCard: Boolean = false,
        var isCash: Boolean = true,
        var isIntercity: Boolean = false,
        var hasDestination: Boolean = false,
        var productGroup: String = "",
        var bonusValue: Double = 0.0,
        var extraBonusValue: Double = 0.0,
        var productType: String = "",
        var productString: String = "",
        var productColor: String? = "",
        var freeDownTime: Long = 0,
        var isPreorder: Boolean = false,
        var assignedAt: String? = null,
        var departureTime: Int = 0,
        var paidAmount: Double = 0.0,
        var passComment: String? = "",
        var dispComment: String? = "",
        var createdAt: String? = null,
        var services: List<String>? = emptyList(),

        var price: PriceEntity? = PriceEntity(),
        var passenger: PassengerEntity? = PassengerEntity(),
        var geography: GeographyEntity? = GeographyEntity(),

        var updatedAt: String? = null,
        var isByTheCity: Boolean = false,
        var isProductHiddenName: Boolean = false,
        var isProposal: Boolean = false,
        var productDarkColor: String? = "",
        var productLocString: String? = null,
        var paymentType: String = "",
        var productId: String = "",
        var distanceToClient: Int? = null,
        var distanceToDestination: Int? = null,
        var isNeedShowUpdate: Boolean = false,

        val passengerOverdraftAmount: Float? = null,
        val origin: RideRequestOrigin = RideRequestOrigin.TELEPHONY,
        val deliveryReceiver: DeliveryReceiverEntity? = null
) : Serializable
