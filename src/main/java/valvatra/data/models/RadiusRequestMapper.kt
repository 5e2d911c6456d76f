/*
 * Builds the outgoing RadiusRequest from a RadiusEntity and sends only the type's str as mode;
 * value and distance are not sent.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusRequest

internal object RadiusRequestMapper : Function1<RadiusEntity, RadiusRequest> {
    override fun invoke(source: RadiusEntity) =
        RadiusRequest(
            mode = source.type.str,
        )
}
