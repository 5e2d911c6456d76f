/*
 * Lets fragments read the current draft SectorState and replace it or set single fields.
 */
package valvatra.mirandakotlin.ui.home

import valvatra.mirandakotlin.models.Address

interface SectorStateKeeper
{
    val state: SectorState
    fun clearState()
    fun saveName(name: String)
    fun saveRadius(radius: Int)
    fun saveAddress(address: Address)
    fun saveAntiSector(antiSector: Boolean)
}
