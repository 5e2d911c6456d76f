/*
 * Mirrors the three fields of Meta, without Gson key annotations.
 */
package valvatra.mirandakotlin.core.entities

data class MetaEntity(
        val currentDestinationId: String?,
        val activeDestinationIds: List<String>?,
        val maxActiveCount: Int
)
