/*
 * Converts a protobuf message property into the core MessageProperty, keeping its name.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.MessageProperty
import valvatra.mirandakotlin.core.ViolationProperty

import pro.valvatra.amelia.proto.MessageProto

internal object MessagePropertyMapper: (MessageProto.MessageProperty) -> MessageProperty {

    override fun invoke(builder: MessageProto.MessageProperty): MessageProperty {
        // Only the name validation_violation has its inner bytes parsed into a ViolationProperty
        // of field and message. Any other name keeps the raw inner value, so the type of the value
        // depends on the name.
        val value = when(builder.name) {
            "validation_violation" -> {
                val item = MessageProto.ViolationProperty.parseFrom(builder.value.value)
                ViolationProperty(item.field, item.message)
            }
            else -> builder.value.value
        }

        return MessageProperty(builder.name, value)
    }

}
