package valvatra.data.models

import pro.valvatra.amelia.proto.MessageProto

object ResponseMessageMapper : Function1<ByteArray, MessageProto.ResponseMessage> {
    /**
     * An empty array throws here, because copyOfRange(1, 0) has a start past its end.
     */
    override fun invoke(body: ByteArray): MessageProto.ResponseMessage {
        // The first byte is skipped before parsing the message
        return MessageProto.ResponseMessage.parseFrom(body.copyOfRange(1, body.size))
    }
}
