/*
 * Pairs a list of destination template entities with one meta entity.
 */
package valvatra.mirandakotlin.core.entities

data class TemplatesAndMetaEntity(
    val list: List<TemplateDestinationEntity>,
    val meta: MetaEntity
)
