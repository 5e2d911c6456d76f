/*
 * Builds client packets as byte arrays: a location report, and a connection packet whose UUID
 * defaults to a random one.
 */
package valvatra.data.utils.websocketfactory

import java.util.UUID

interface ClientPacketFactory {

    fun createLocationPacket(
        lat: Float,
        lon: Float,
        accuracy: Int,
        bearing: Int
    ): ByteArray

    fun createConnectionPacket(
        uuid: String = UUID.randomUUID().toString()
    ): ByteArray
}
