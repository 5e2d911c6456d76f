/*
 * Rebuilds the stored radius list as copies with fresh statuses, shows the new list in the view
 * and raises an app event; as a no-argument function object it can be handed over as a callback.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected

// Marks the given radius as checked and every other one as unchecked, then notifies listeners.
internal class DriverSettingsRadiusUpdate(
    private val presenter: DriverSettingsPresenter,
    private val radiusEntity: RadiusEntity
) : () -> Unit {

    override fun invoke() {
        val notSelectedList = arrayListOf<RadiusEntity>()
        presenter.localStorage.radiusList2.forEach {
            // Matching is by type, so every entry sharing the chosen type becomes checked, not
            // just one.
            if (radiusEntity.type == it.type) {
                notSelectedList.add(it.copy(status = RadiusSelected.CHECKED))
            } else {
                notSelectedList.add(it.copy(status = RadiusSelected.UNCHECKED))
            }
            // Called once per entry, so with an empty list the progress indicator is never hidden.
            presenter.view?.showRadiusProgress(false)
        }
        presenter.localStorage.radiusList2 = notSelectedList
        presenter.view?.onRadiusValues(presenter.localStorage.radiusList2)
        presenter.appEvents.notifyListeners { onRadiusUpdate(radiusEntity) }
    }
}
