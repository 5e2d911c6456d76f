/*
 * Merges newly loaded radius values into stored radiusList2 while keeping the earlier selection,
 * then hides radius progress, clears isLoadRadius and calls getRadius.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.ui.bases.BasePresenter

class RadiusValuesHandler(private val presenter: DriverSettingsPresenter,
                          private val builder: BasePresenter.SingleObserverBuilder<List<RadiusEntity>>)
    : Function1<List<RadiusEntity>, Unit> {

    override fun invoke(list: List<RadiusEntity>) {

        // Keep the previously checked radius type selected in the new list
        val newRadiusList = arrayListOf<RadiusEntity>()
        // Only the first CHECKED entry counts, matched by type: stored B checked and new [A, B, C]
        // give [A unchecked, B checked, C unchecked].
        presenter.localStorage.radiusList2.find { it.status == RadiusSelected.CHECKED }?.let {
            list.forEach { radius ->
                if (it.type == radius.type) newRadiusList.add(radius.copy(status = RadiusSelected.CHECKED))
                else newRadiusList.add(radius.copy(status = RadiusSelected.UNCHECKED))
            }
            presenter.localStorage.radiusList2 = newRadiusList
        } ?: presenter.localStorage.run {
            radiusList2 = list
        }

        presenter.view?.showRadiusProgress(false)
        presenter.run {
            isLoadRadius = false
            getRadius()
        }
    }
}
