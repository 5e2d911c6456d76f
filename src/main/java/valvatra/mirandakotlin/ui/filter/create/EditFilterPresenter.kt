/*
 * Backs the screen that creates or edits an order filter. bindView attaches the view and an
 * optional existing filter, subscribes to driver cab state, clamps the filter radius to limits
 * stored in preferences, and loads the filter's destination sectors. Sector choices are kept in
 * sectorsList, which onSaveClick turns into a FilterRequest. A null filter means create and a
 * non-null one means update. A successful network reply is written into the locally stored filter
 * list before the screen closes, and unbindView clears the held subscriptions and drops the view.
 */
package valvatra.mirandakotlin.ui.filter.create

import android.content.SharedPreferences

import java.util.ArrayList

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.models.templateDestinationEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterPaymentType
import valvatra.mirandakotlin.core.entities.FilterRequest
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.ui.bases.BasePresenter

class EditFilterPresenter @Inject constructor(
        val localStorage: LocalStorageImpl,
        val preferences: SharedPreferences,
        val facade: MirandaNetworkFacadeImpl,
        val driverCabRepository: DriverCabRepository
) : BasePresenter() {

    private var view: EditFilterView? = null
    /**
     * Null while creating a new filter, and this null check is what chooses createFilter over
     * updateFilter in onSaveClick.
     */
    private var filter: FilterOrder? = null
    /**
     * Current sector selection, shared by bindView, onSelectSectors, onEditSectorClick and
     * onSaveClick; its ids become the request's destinations.
     */
    private val sectorsList = ArrayList<TemplateDestinationEntity>()

    fun bindView(view: EditFilterView, filter: FilterOrder?) {
        this.view = view
        this.filter = filter

        // Subscribes before the null check, so driver state is shown on the create screen as well.
        checkDriverState()

        filter ?: return
        checkFilterRadiusSetting(filter)
        sectorsList.addAll(templateDestinationEntity.asListMapper().invoke(filter.destinations))
        view.showSectors(sectorsList)
        view.showFilterInfo(filter)
    }

    /**
     * Clamps the radius into the stored range and persists only when it changed, e.g. with min 1
     * and max 10, a radius of 15 becomes 10 and is saved; both limits read 0 when their keys are
     * absent.
     */
    private fun checkFilterRadiusSetting(filter: FilterOrder){
        val minValue = (preferences.getInt("automat_radius_min_value", 0)).toDouble()
        val maxValue = (preferences.getInt("automat_radius_max_value", 0)).toDouble()
        if (filter.radius < minValue){
            filter.radius = minValue.toInt()
            saveLocalFilter(filter)
        }else if(filter.radius > maxValue){
            filter.radius = maxValue.toInt()
            saveLocalFilter(filter)
        }
    }

    private fun checkDriverState() {
        // Each emitted state is pushed to the view while one is bound; the subscription is kept in
        // disposables so unbindView can clear it.
        disposables.add(driverCabRepository.driverCabStateSubject.execute {
            onNext {
                view?.showDriverState(it)
            }
        })
    }

    fun unbindView() {
        disposables.clear()
        view = null
    }

    fun onSelectSectors(list: ArrayList<String>) {
        // Keeps templates in local storage order, not the order of the given ids, and silently
        // drops ids that match no stored template.
        val filterSectorIds = localStorage.templates.filter { list.contains(it.id) }
        sectorsList.clear()
        sectorsList.addAll(filterSectorIds)
        view?.showSectors (filterSectorIds)
    }

    fun onEditSectorClick() {
        view?.openEditScreen(sectorsList)
    }

    fun onSaveClick(name: String, radius: Int,
                    paymentType: FilterPaymentType,
                    baseCost: Int,
                    isBaseCostEnabled: Boolean,
                    baseDistance: Int, isBaseDistanceEnabled: Boolean, costPerKm: Double, isCostPerKmEnabled: Boolean,
                    intercityCostPerKm: Double, isIntercityCostPerKmEnabled: Boolean) {
        // The id is null for a new filter.
        val request = FilterRequest(filter?.id,
                name = name,
                radius = radius,
                paymentType = paymentType,
                isBaseCostEnabled = isBaseCostEnabled,
                baseCost = baseCost,
                isBaseDistanceEnabled = isBaseDistanceEnabled,
                baseDistance = baseDistance,
                isCostPerKmEnabled = isCostPerKmEnabled,
                costPerKm = costPerKm,
                isIntercityCostPerKmEnabled = isIntercityCostPerKmEnabled,
                intercityCostPerKm = intercityCostPerKm,
                destinations = sectorsList.map { it.id })
        if (filter == null){
            createFilter(request)
        }else{
            updateFilter(request)
        }
    }

    private fun updateFilter(filterRequest: FilterRequest) {
        disposables.addAll(
                facade.updateFilter(filterRequest).execute {
                    onStart {
                        view?.showLoading(true)
                    }
                    onSuccess { filter ->
                        view?.showLoading(false)
                        // The server's copy replaces the stored entry with the same id, or is
                        // appended if none matches.
                        saveLocalFilter(filter)
                        view?.closeScreen()
                    }
                    onError {
                        view?.showNetworkError()
                        view?.showLoading(false)
                    }
                }
        )

    }

    /**
     * Works on a copy of the stored list, replacing the first entry whose id matches or appending
     * otherwise, then writes the whole list back; e.g. stored ids [3, 7] saved with id 7 stays two
     * entries, with id 9 becomes [3, 7, 9].
     */
    internal fun saveLocalFilter(filter: FilterOrder) {
        val filters = localStorage.filterOrders.toMutableList()
        val filterIndex = filters.indexOfFirst { it.id == filter.id }
        if (filterIndex >= 0) {
            filters[filterIndex] = filter
        } else {
            filters.add(filter)
        }
        localStorage.filterOrders = filters
    }

    private fun createFilter(filterRequest: FilterRequest) {
        disposables.add(facade.createFilter(filterRequest).execute {
            onStart {
                view?.showLoading(true)
            }
            onSuccess { filter ->
                view?.showLoading(false)
                val fOrders = localStorage.filterOrders.toMutableList()
                // A created filter goes to the front of the stored list instead of the end.
                fOrders.add(0, filter)
                localStorage.filterOrders = fOrders
                view?.closeScreen()
            }
            onError {
                view?.showNetworkError()
                view?.showLoading(false)
            }
        })
    }

    /**
     * Callbacks the presenter drives; showLoading(true) on start is always paired with
     * showLoading(false) on success or error.
     */
    interface EditFilterView {
        fun showSectors(list: List<TemplateDestinationEntity>)
        fun showFilterInfo(filter: FilterOrder)
        fun openEditScreen(selectedList: ArrayList<TemplateDestinationEntity>)
        fun closeScreen()
        fun showLoading(show: Boolean)
        fun showNetworkError()
        fun showDriverState(state: DriverCabState)
    }
}
