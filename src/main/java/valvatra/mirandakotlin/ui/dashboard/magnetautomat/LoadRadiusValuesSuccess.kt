/*
 * Success handler for loading radius values: it merges the fetched list with the stored selection
 * and saves the result. It then hides progress, clears isLoadRadius and calls getRadius, so the
 * presenter acts on the updated storage.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.ui.bases.BasePresenter

internal class LoadRadiusValuesSuccess(private val presenter: MagnetSimplePresenter,
                                       private val builder: BasePresenter.SingleObserverBuilder<List<RadiusEntity>>)
    : (List<RadiusEntity>) -> kotlin.Unit {
    override fun invoke(list: List<RadiusEntity>) {
        val updatedList = mutableListOf<RadiusEntity>()
        // The selection is read from the stored list before that list is replaced, so a reload
        // keeps the chosen type.
        var selectedItem = presenter.localStorage.radiusList2.find {
            it.status == RadiusSelected.CHECKED }
        if (selectedItem != null) {
            // Example: if B is checked in storage and the fetch returns A, B and C, the saved list
            // is A unchecked, B checked and C unchecked. If B is not in the fetched list, nothing
            // ends up checked.
            for (item in list) {
                if (selectedItem.type == item.type) {
                    updatedList.add(item.copy(status = RadiusSelected.CHECKED))
                } else {
                    updatedList.add(item.copy(status = RadiusSelected.UNCHECKED))
                }
            }
            presenter.localStorage.radiusList2 = updatedList
        } else {
            // With no stored selection, the fetched list is saved unchanged, with whatever
            // statuses it carries.
            presenter.localStorage.radiusList2 = list
        }
        presenter.view?.showRadiusProgress(false)
        presenter.isLoadRadius = false
        presenter.getRadius()
    }
}
