/*
 * Turns a RideRequestModel into a RideRequestEntity whose type is always TRIP, copying most fields
 * directly and filling in defaults where the model may hold nulls. Price and geography go through
 * their own mappers. The passenger entity combines the nested passenger data with the request's
 * top-level contactPhone.
 */
package valvatra.data.models

import valvatra.data.models.utax.RideRequestModel
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility

internal object TripRideRequestMapper : (RideRequestModel) -> RideRequestEntity {
    /**
     * Visibility is matched after lowercase(), so "Full" and "FULL" both give FULL, and any other
     * string gives UNKNOWN_VISIBILITY. isCash treats null as true: null gives true, true gives
     * true, and false gives false. A null passenger yields a default PassengerEntity, and
     * contactPhone is not copied in that case. Otherwise a missing passenger id becomes an empty
     * string. Null services become an empty list, null paymentType and productId become empty
     * strings, and a null origin falls back to TELEPHONY.
     */
    override fun invoke(model: RideRequestModel): RideRequestEntity =
            RideRequestEntity(
                    rideRequestType = RideRequestType.TRIP,
                    id = model.id,
                    visibility = when (model.visibility.lowercase()) {
                        "extended" -> RideRequestVisibility.EXTENDED
                        "full" -> RideRequestVisibility.FULL
                        "minimal" -> RideRequestVisibility.MINIMAL
                        else -> RideRequestVisibility.UNKNOWN_VISIBILITY
                    },
                    status = model.status,
                    isCard = model.isCard,
                    isCash = if (model.isCash == null) true else model.isCash == true,
                    isIntercity = model.isIntercity,
                    hasDestination = model.hasDestination,
                    bonusValue = model.bonusValue,
                    extraBonusValue = model.extraBonusValue,
                    productType = model.productType,
                    productString = model.productString,
                    productColor = model.productColor,
                    freeDownTime = model.freeDownTime,
                    isPreorder = model.isPreorder,
                    assignedAt = model.assignedAt,
                    departureTime = model.departureTime,
                    paidAmount = model.paidAmount,
                    passComment = model.passComment,
                    dispComment = model.dispComment,
                    createdAt = model.createdAt,
                    isByTheCity = model.isByTheCity,
                    services = model.services?.toList() ?: emptyList(),
                    price = priceEntityMapperNew(model.price),
                    passenger = if (model.passenger == null) PassengerEntity() else
                        PassengerEntity(
                                nameStr = model.passenger!!.nameStr,
                                id = model.passenger!!.id ?: "",
                                profilePic = model.passenger!!.profilePic,
                                rating = model.passenger!!.rating,
                                isNew = model.passenger!!.isNew,
                                contactPhone = model.contactPhone,
                        ),
                    geography = geographyEntityMapperNew(model.geography),
                    updatedAt = model.updatedAt,
                    isProductHiddenName= model.isProductHiddenName,
                    productDarkColor = model.productDarkColor,
                    paymentType = model.paymentType ?: "",
                    productId = model.productId ?: "",
                    passengerOverdraftAmount = model.passengerOverdraftAmount,
                    origin = model.origin ?: RideRequestOrigin.TELEPHONY
            )
}
