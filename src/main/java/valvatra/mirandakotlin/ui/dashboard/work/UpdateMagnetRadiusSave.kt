/*
 * Saves a magnet radius choice: it rebuilds the stored radius list with the chosen type checked,
 * then updates the view and notifies app listeners.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected

internal class UpdateMagnetRadiusSave(
    private val presenter: DashboardFragmentPresenter,
    private val radiusEntity: RadiusEntity,
) : (() -> Unit) {
    override fun invoke() {
        val list = arrayListOf<RadiusEntity>()
        presenter.localStorage.radiusList2.forEach {
            // Matching is by type, not identity: for types A, B, C with B chosen, the copies come
            // out unchecked, checked, unchecked.
            if (radiusEntity.type == it.type)
                list.add(it.copy(status = RadiusSelected.CHECKED))
            else
                list.add(it.copy(status = RadiusSelected.UNCHECKED))

            presenter.view?.showRadiusProgress(false)
        }
        presenter.localStorage.radiusList2 = list
        presenter.view?.updateRadius(radiusEntity)
        presenter.appEvents.notifyListeners(UpdateMagnetRadiusNotify(radiusEntity))
    }
}
