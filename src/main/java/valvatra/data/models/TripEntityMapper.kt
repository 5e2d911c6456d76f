/*
 * Converts a TripModel into the core TripEntity, copying scalar fields directly and handing nested
 * parts to other mappers. Status changes, cab status changes and down times go through the list
 * forms of their element mappers, while passenger and cab location use single-item mappers.
 */
package valvatra.data.models

import valvatra.data.models.utax.CabLocationModel
import valvatra.data.models.utax.TripModel
import valvatra.mirandakotlin.core.entities.requests.DeliveryReceiverEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity

internal object TripEntityMapper : (TripModel) -> TripEntity {
    /**
     * A missing cab location is replaced by a model at 0.0, 0.0 before mapping, so
     * cabLocationEntity is always called and the entity always gets a location.
     */
    override fun invoke(model: TripModel): TripEntity = TripEntity(
            id = model.id,
            requestId = model.requestId,
            isHiddenMode = model.isHiddenMode,
            cabId = model.cabId,
            isCurrent = model.isCurrent,
            isPreorder = model.isPreorder,
            isNext = model.isNext,
            arrivingAt = model.arrivingAt,
            arrivedAt = model.arrivedAt,
            statusChanges = statusChangesEntity.asListMapper().invoke(model.statusChanges),
            status = model.status,
            passenger = passengerTripEntity(model.passenger),
            isQueued = model.isQueued,
            isReserved = model.isReserved,
            queuedAt = model.queuedAt,
            isQueueSending = model.isQueueSending,
            cabStatusChanges = cabStatusEntity.asListMapper().invoke(model.cabStatusChanges),
            isAutomated = model.isAutomated,
            downTimes = downTimesEntity.asListMapper().invoke(model.downTimes),
            cabLocation = cabLocationEntity(
                    model.cabLocation ?: CabLocationModel(0.0, 0.0)
            ),
            source = model.source,
            isAutomat = model.isAutomat,
            deliveryReceiver = model.deliveryReceiver?.let {
                // A receiver entity is built only when the model has one; a missing phone number
                // becomes an empty string, while a missing receiver stays null.
                DeliveryReceiverEntity(it.name, it.phoneNumber ?: "")
            }
    )
}
