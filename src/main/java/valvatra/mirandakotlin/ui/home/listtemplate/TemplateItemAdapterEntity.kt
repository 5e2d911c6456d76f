/*
 * One row of the template list, with a fixed id and state and editable display and check fields.
 */
package valvatra.mirandakotlin.ui.home.listtemplate

import valvatra.mirandakotlin.core.entities.Location

data class TemplateItemAdapterEntity(
    val id: String,
    var addressName: String?,
    var name: String,
    var radius: Int,
    var location: Location,
    var antiSector: Boolean = false,
    var checked: Boolean,
    val state: TemplateState
)
