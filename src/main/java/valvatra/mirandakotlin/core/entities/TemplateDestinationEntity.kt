/*
 * Holds a template destination as Serializable data, with checked defaulting to false and cellIds
 * to an empty list.
 */
package valvatra.mirandakotlin.core.entities

import java.io.Serializable

data class TemplateDestinationEntity(
    val id: String,
    var addressName: String?,
    var name: String,
    val radius: Int,
    var location: Location,
    var antiSector: Boolean,
    var checked: Boolean = false,
    var cellIds: List<String> = listOf()
) : Serializable
