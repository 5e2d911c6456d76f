/*
 * Maps a protobuf SessionImage to a SessionImageEntity by copying only its id and type, using
 * named arguments.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.SessionImageEntity
import pro.valvatra.amelia.proto.SessionProto

internal object SessionImageEntityMapper : Function1<SessionProto.SessionImage, SessionImageEntity> {

    override fun invoke(image: SessionProto.SessionImage): SessionImageEntity {
        return SessionImageEntity(
            id = image.id,
            type = image.type
        )
    }
}
