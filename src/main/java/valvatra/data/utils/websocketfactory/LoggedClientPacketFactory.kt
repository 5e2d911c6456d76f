/*
 * Wraps another ClientPacketFactory and forwards each call unchanged, returning its bytes. It then
 * writes the call's arguments to the logger. Logging runs in also, after origin returns, so a call
 * that throws is never logged.
 */
package valvatra.data.utils.websocketfactory

import valvatra.mirandakotlin.core.utils.logger.Logger

class LoggedClientPacketFactory(
    private val origin: ClientPacketFactory,
    private val logger: Logger
) : ClientPacketFactory {

    override fun createLocationPacket(
        latitude: Float,
        longitude: Float,
        accuracy: Int,
        bearing: Int
    ): ByteArray {
        return origin.createLocationPacket(latitude, longitude, accuracy, bearing)
            .also {
                logger.log(
                    "createLocationPacket(latitude=$latitude, longitude=$longitude, " +
                            "accuracy=$accuracy, bearing=$bearing)"
                )
            }
    }

    /**
     * The random default UUID comes from the interface declaration, so the logged value is exactly
     * the one origin received.
     */
    override fun createConnectionPacket(uuid: String): ByteArray {
        return origin.createConnectionPacket(uuid)
            .also {
                logger.log(
                    "createConnectionPacket(uuid=$uuid)"
                )
            }
    }
}
