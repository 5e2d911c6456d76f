/*
 * Produces the subscription bytes as a bare Subscription proto, with no RequestMessage envelope,
 * path or uuid.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.RequestSubscribeIdType
import valvatra.mirandakotlin.core.SubscriptionRequest
import pro.valvatra.amelia.proto.SubscriptionProto

/**
 * Convert internal {@link SubscriptionRequest} to byte arrays
 */
internal object SubscribeRequestMapper : (SubscriptionRequest) -> ByteArray {

    /**
     * The id comes from the SUBSCRIBE enum constant's name and the name is fixed to main, so every
     * call yields the same bytes.
     */
    override operator fun invoke(message: SubscriptionRequest): ByteArray {
        val proto = SubscriptionProto.Subscription
            .newBuilder()
            .setId(RequestSubscribeIdType.SUBSCRIBE.name)
            .setName("main")
            .build()
        return proto.toByteArray()
    }

}
