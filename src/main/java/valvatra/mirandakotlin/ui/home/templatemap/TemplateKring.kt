/*
 * Pairs a list of locations with an anti-sector flag.
 */
package valvatra.mirandakotlin.ui.home.templatemap

import valvatra.mirandakotlin.core.entities.Location

data class TemplateKring(
    val list: List<Location>,
    val antiSector: Boolean
)
