/*
 * Copies the current destination id, the active destination ids and the max active count from Meta
 * into a MetaEntity, unchanged and in that positional order.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.Meta
import valvatra.mirandakotlin.core.entities.MetaEntity

internal object MetaEntityMapper: (Meta) -> MetaEntity {

    override fun invoke(builder: Meta): MetaEntity {
        return MetaEntity(
            builder.currentDestinationId,
            builder.activeDestinationIds,
            builder.maxActiveCount
        )
    }

}
