/*
 * Holds one trip's data as a mutable value: its request, cab, passenger, status history, queue
 * flags and optional receipt, with every property defaulted so it can be built with no arguments.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable
import valvatra.mirandakotlin.core.entities.bill.BillEntity

/**
 * As a data class, equals, hashCode and copy cover all constructor properties, and copy is
 * shallow, so lists and nested entities stay shared. Java serialization succeeds only when every
 * non-null nested value, such as the receipt or location, is itself Serializable.
 */
data class TripEntity (
        var id: String = "",
        var requestId: String = "",
        var tripRequest: RideRequestEntity = RideRequestEntity(RideRequestType.TRIP),
        var isHiddenMode: Boolean = false,
        var cabId: String = "",
        var isCurrent: Boolean = false,
        var isPreorder: Boolean = false,
        var isNext: Boolean = false,
        var arrivingAt: String? = null,
        var arrivedAt: String? = null,
        var statusChanges: List<StatusChangesEntity> = listOf(),
        var status: String = "",
        var passenger: PassengerTripEntity? = PassengerTripEntity(),
        var isQueued: Boolean = false,
        var isReserved: Boolean = false,
        var queuedAt: String? = null,
        var isQueueSending: Boolean = false,
        var cabStatusChanges: List<CabStatusEntity> = emptyList(),
        var isAutomated: Boolean = false,
        var downTimes: List<DownTimesEntity> = emptyList(),
        var cabLocation: LatLng? = null,
        var source: String? = null,
        var rejectedReason: String? = null,
        var receipt: BillEntity? = null,
        var isAutomat: Boolean = false,
        var deliveryReceiver: DeliveryReceiverEntity? = null


) : Serializable
