/*
 * Turns a nullable server packet into a nullable string and declares protobuf's
 * InvalidProtocolBufferException.
 */
package valvatra.data.utils.websocketfactory

import com.google.protobuf.InvalidProtocolBufferException

interface ServerPacketFactory {

    @Throws(InvalidProtocolBufferException::class)
    fun parseServerPacket(bytes: ByteArray?): String?
}
