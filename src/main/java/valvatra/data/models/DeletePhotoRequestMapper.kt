/*
 * Serializes a request to delete an image. The body's id goes into a DeleteImageRequest, whose
 * bytes become the body of a RequestMessage with path 6 and the request's uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.DeleteImageRequestEntity
import valvatra.mirandakotlin.core.MessageRequest
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.ImageProto

internal object DeletePhotoRequestMapper : (MessageRequest) -> ByteArray {

    override fun invoke(messageRequest: MessageRequest) = with(messageRequest) {

        // Any other body type throws ClassCastException.
        val bodyEntity = body as DeleteImageRequestEntity

        val message = ImageProto.DeleteImageRequest.newBuilder().apply {
            id = bodyEntity.id
        }.build()

        MessageProto.RequestMessage.newBuilder().apply {
            path = 6
            id = uuid
            body = message.toByteString()
        }.build().toByteArray()
    }

}
