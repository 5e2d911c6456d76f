/*
 * Wraps MirandaFacade's destination calls. Fetching the template destinations marks which ones are
 * active and records the allowed active count in LocalStorage, while enabling, disabling and
 * removal calls pass straight through as Completables.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

class SectorInteractor @Inject constructor(
    private val facade: MirandaFacade,
    private val localStorage: LocalStorage
) {

    /**
     * Side effect: each successful fetch overwrites localStorage.maxActiveSectorCount with the
     * server's maxActiveCount.
     */
    fun getListDestinations(): Single<List<TemplateDestinationEntity>> {
        return facade.getListDestinations()
            .map {
                localStorage.maxActiveSectorCount = it.meta.maxActiveCount
                val newList = mutableListOf<TemplateDestinationEntity>()
                it.list.forEach { sector ->
                    val activeSector = it.meta.activeDestinationIds?.firstOrNull { id -> id == sector.id }
                    if (activeSector != null) newList.add(sector.copy(checked = true))
                    else newList.add(sector.copy(checked = false))
                }
                newList
            }
    }

    /**
     * This and the following methods delegate directly to MirandaFacade and change no local state.
     */
    fun enableHome(ids: List<String>): Completable {
        return facade.enableHome(ids)
    }

    fun disableOneSector(id: String): Completable {
        return facade.disableSector(id)
    }

    fun disableAllSectors(): Completable {
        return facade.disableAllSector()
    }

    fun removeTemplateDestination(id: String): Completable {
        return facade.removeTemplateDestination(id)
    }
}
