/*
 * Holds mutable draft sector fields; each starts null except antisector, which starts false.
 */
package valvatra.mirandakotlin.ui.home

import valvatra.mirandakotlin.models.Address

data class SectorState
(
    var name: String? = null,
    var radius: Int? = null,
    var address: Address? = null,
    var antisector: Boolean = false)
