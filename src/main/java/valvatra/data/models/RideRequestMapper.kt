/*
 * Converts a RideRequestModel into a RideRequestEntity, mostly copying fields one to one while
 * filling defaults for nullable inputs. The visibility string is matched to an enum. Price and
 * geography go through priceEntityMapperNew and geographyEntityMapperNew. The passenger is built
 * from the model's passenger plus the model's top-level contactPhone. The object keeps no state,
 * so one instance serves every call.
 */
package valvatra.data.models

import valvatra.data.models.utax.RideRequestModel
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestType
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility

object RideRequestMapper : Function1<RideRequestModel, RideRequestEntity> {
    override fun invoke(requestModel: RideRequestModel): RideRequestEntity {
        // The type is fixed to ETHER whatever the model contains.
        val type = RideRequestType.ETHER

        val id = requestModel.id

        // Matching is exact and case-sensitive, so "Full" or any unlisted value falls to
        // UNKNOWN_VISIBILITY.
        val visibility: RideRequestVisibility = when (requestModel.visibility) {
            "extended" -> RideRequestVisibility.EXTENDED
            "full" -> RideRequestVisibility.FULL
            "minimal" -> RideRequestVisibility.MINIMAL
            else -> RideRequestVisibility.UNKNOWN_VISIBILITY
        }

        val isCard = requestModel.isCard

        // A missing cash flag counts as cash allowed, while isCard gets no such default and is
        // passed through as is.
        val isCash = requestModel.isCash ?: true

        val status = requestModel.status

        val isIntercity = requestModel.isIntercity

        val hasDestination = requestModel.hasDestination

        val bonusValue = requestModel.bonusValue

        val extraBonusValue = requestModel.extraBonusValue

        val productType = requestModel.productType

        val isProductHiddenName = requestModel.isProductHiddenName

        val productString = requestModel.productString

        val productColor = requestModel.productColor

        val productDarkColor = requestModel.productDarkColor

        val freeDownTime = requestModel.freeDownTime

        val preOrder = requestModel.isPreorder

        val assignedAt = requestModel.assignedAt

        val departureTime = requestModel.departureTime

        val paidAmount = requestModel.paidAmount

        val passComment = requestModel.passComment

        val dispComment = requestModel.dispComment

        val createdAt = requestModel.createdAt

        val isByTheCity = requestModel.isByTheCity

        // A null services collection becomes an empty list.
        val services = requestModel.services?.toList() ?: emptyList()

        val priceEntity = priceEntityMapperNew(requestModel.price)

        // With no passenger in the model a default PassengerEntity is used; otherwise a missing
        // passenger id becomes an empty string.
        val passengerEntity = requestModel.passenger.run {
            if (this == null) return@run PassengerEntity()
            // The last two arguments are positional, so their order must match the PassengerEntity
            // constructor; contactPhone is read from the request model, not from the passenger.
            return@run PassengerEntity(
                nameStr = this.nameStr,
                id = this.id ?: "",
                profilePic = this.profilePic,
                rating = this.rating,
                this.isNew,
                requestModel.contactPhone
            )
        }

        val geographyEntity = geographyEntityMapperNew(requestModel.geography)

        val updatedAt = requestModel.updatedAt

        // A null payment type or product id becomes an empty string, so the entity gets non-null
        // values for both.
        val paymentType = requestModel.paymentType ?: ""

        val productId = requestModel.productId ?: ""

        val overdraftAmount = requestModel.passengerOverdraftAmount

        // Requests without an origin are treated as TELEPHONY.
        val origin = requestModel.origin ?: RideRequestOrigin.TELEPHONY

        // Every argument is named, so their order here does not matter.
        return RideRequestEntity(
            rideRequestType = type,
            id = id,
            visibility = visibility,
            status = status,
            isCard = isCard,
            isCash = isCash,
            isIntercity = isIntercity,
            hasDestination = hasDestination,
            bonusValue = bonusValue,
            extraBonusValue = extraBonusValue,
            productType = productType,
            productString = productString,
            productColor = productColor,
            freeDownTime = freeDownTime,
            isPreorder = preOrder,
            assignedAt = assignedAt,
            departureTime = departureTime,
            paidAmount = paidAmount,
            passComment = passComment,
            dispComment = dispComment,
            createdAt = createdAt,
            services = services,
            price = priceEntity,
            passenger = passengerEntity,
            geography = geographyEntity,
            updatedAt = updatedAt,
            isByTheCity = isByTheCity,
            isProductHiddenName = isProductHiddenName,
            productDarkColor = productDarkColor,
            paymentType = paymentType,
            productId = productId,
            passengerOverdraftAmount = overdraftAmount,
            origin = origin
        )


    }
}
