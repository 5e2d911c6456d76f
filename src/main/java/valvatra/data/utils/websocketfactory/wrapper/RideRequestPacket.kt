/*
 * Common contract for request wrappers that can produce a RideRequestEntity.
 */
package valvatra.data.utils.websocketfactory.wrapper

import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity

interface RideRequestPacket {
    fun toRideRequestEntity(): RideRequestEntity
}
