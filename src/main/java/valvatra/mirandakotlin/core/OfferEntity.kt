/*
 * Holds one ride offer: its delivery flags, status text, duration, expiry string and the ride
 * request it wraps.
 */
package valvatra.mirandakotlin.core

import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import java.io.Serializable

/**
 * cabLocation and timeReceive are var, so they can be updated after creation; timeReceive stays 0
 * until set, and all Boolean flags default to false.
 */
data class OfferEntity(
    val id: String,
    val isSending: Boolean = false,
    val isQueued: Boolean = false,
    val isShared: Boolean = false,
    val isReserved: Boolean = false,
    val isAutomated: Boolean = false,
    val isQueueSending: Boolean = false,
    val targetType: String? = null,
    val status: String,
    val duration: Int,
    val expiresAt: String,
    val request: RideRequestEntity,
    var cabLocation: LatLng?,
    var timeReceive: Long = 0,
    val isChoiceAutomat: Boolean = false
) : Serializable
