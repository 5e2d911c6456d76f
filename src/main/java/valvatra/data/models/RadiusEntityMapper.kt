/*
 * Converts a RadiusResponse into a RadiusEntity by mapping its lowercase type string to a
 * RadiusType; value and distance are copied unchanged.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusResponse
import valvatra.mirandakotlin.core.RadiusType

/**
 * "standard" maps to the constant spelled STANDART. RadiusRequestMapper sends type.str back, so a
 * radius survives the round trip only while each constant's str matches the string accepted here.
 */
internal object RadiusEntityMapper : Function1<RadiusResponse, RadiusEntity> {
    /**
     * Unlisted type strings, including "STANDARD" in another case, map to SMALL.
     */
    override fun invoke(source: RadiusResponse) = RadiusEntity(
        type = when (source.type) {
            "middle" -> RadiusType.MIDDLE
            "very_large" -> RadiusType.VERY_LARGE
            "large" -> RadiusType.LARGE
            "small" -> RadiusType.SMALL
            "standard" -> RadiusType.STANDART
            else -> RadiusType.SMALL
        },
        value = source.value,
        distance = source.distance,
    )
}
