/*
 * Success handler for changing the radius: it rebuilds the stored list so that only the chosen
 * type is checked. It then saves the list, redraws the view from storage and notifies app
 * listeners of the new radius.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected

internal class UpdateRadiusSuccess(private val presenter: MagnetSimplePresenter,
                                   private val radiusEntity: RadiusEntity)
    : () -> kotlin.Unit {
    override fun invoke() {
        val updatedList = mutableListOf<RadiusEntity>()
        // Example: if storage holds A checked and B unchecked and the chosen type is B, the result
        // is A unchecked and B checked. Matching is by type only.
        for (it in presenter.localStorage.radiusList2) {
            if (radiusEntity.type == it.type) {
                updatedList.add(it.copy(status = RadiusSelected.CHECKED))
            } else {
                updatedList.add(it.copy(status = RadiusSelected.UNCHECKED))
            }
            presenter.view?.showRadiusProgress(false)
        }

        presenter.localStorage.radiusList2 = updatedList
        // The view is refreshed from storage only after the write, so it shows the saved
        // selection.
        presenter.view?.onRadiusValues(presenter.localStorage.radiusList2)

        // Listeners are notified last, after storage and the view are both updated.
        presenter.appEvents.notifyListeners(NotifyRadiusUpdate(radiusEntity))
    }
}
