/*
 * Plain tariff record; locDisplayName may be null, unlike displayName.
 */
package valvatra.mirandakotlin.core.entities.tariffs

data class TariffEntity(
    val id: String,
    val displayName: String,
    val isLocked: Boolean,
    val locDisplayName: String?,
)
