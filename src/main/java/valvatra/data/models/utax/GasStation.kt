/*
 * Pairs a GasStationCompany with an Int image value that defaults to zero.
 */
package valvatra.data.models.utax

import java.io.Serializable

data class GasStation(
    val company: GasStationCompany,
    var image: Int = 0
) : Serializable
