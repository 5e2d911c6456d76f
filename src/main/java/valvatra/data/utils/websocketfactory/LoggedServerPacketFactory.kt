/*
 * Wraps a ServerPacketFactory and returns its parsed string unchanged. It also passes that string,
 * which may be null, to a step that branches on the LoggingType given at construction. An
 * InvalidProtocolBufferException from origin propagates before that step runs.
 */
package valvatra.data.utils.websocketfactory

import com.google.protobuf.InvalidProtocolBufferException
import valvatra.mirandakotlin.core.utils.logger.Logger

class LoggedServerPacketFactory(
    private val origin: ServerPacketFactory,
    private val logger: Logger,
    private val loggingType: LoggingType
) : ServerPacketFactory {

    @Throws(InvalidProtocolBufferException::class)
    override fun parseServerPacket(bytes: ByteArray?): String? {
        return origin.parseServerPacket(bytes)
            .also { json -> log(json) }
    }

    private fun log(json: String?) {
        when (loggingType) {
            LoggingType.MINOR -> {

            }
            LoggingType.HEADERS -> {

            }
            LoggingType.FULL -> {

            }
        }
    }

    enum class LoggingType {
        MINOR, HEADERS, FULL
    }
}
