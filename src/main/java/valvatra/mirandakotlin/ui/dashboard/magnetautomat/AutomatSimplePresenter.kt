/*
 * Presenter for the simple-mode automat filter screen: binding a view subscribes to driver cab
 * state, loads the saved simple filter and reads preference flags that decide which filter
 * controls appear. The loaded FilterOrder and the sectorsList selection are the shared state;
 * sector edits replace sectorsList, and checkSaving compares on-screen values against the loaded
 * filter to choose which automat button to show. onApplyFilter saves a FilterSimpleRequest, stores
 * the result in cab state and local storage, then either re-enables automat sending or tries to
 * start work from a recent location before closing the screen. Server error codes become messages
 * in checkForAllowedFilters.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.templateDestinationEntity
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterSimpleRequest
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter

class AutomatSimplePresenter @Inject constructor(
    val localStorage: LocalStorageImpl,
    val sharedPref: SharedPrefManager,
    val facade: MirandaFacade,
    val appEvents: AppEvents,
    val repository: TripRequestsRepository,
    val stateRepo: DriverCabRepoImpl,
    val translateManager: TranslateManager
) : BasePresenter(), AppEvents.Listener {

    /**
     * Nullable so that results arriving after unbindView go nowhere; every callback reaches it
     * through view?.
     */
    private var view: AutomatFilterView? = null
    /**
     * Null until getFilter succeeds, and checkSaving does nothing while it is null.
     */
    private var filter: FilterOrder? = null
    /**
     * Current destination selection: filled from the loaded filter, replaced by onSelectSectors,
     * pruned in onResume, and its ids go into every request built here.
     */
    private val sectorsList = ArrayList<TemplateDestinationEntity>()

    /**
     * The view is set first because each of the three calls pushes its results to it.
     */
    fun bindView(view: AutomatFilterView) {
        this.view = view

        getDriverState()
        getFilter()
        checkFilterMultiParam()
    }

    fun getDriverState() {
        // Stays subscribed and pushes every emitted state until disposables are cleared.
        disposables.add(stateRepo.driverCabStateSubject.execute {
            onNext {
                view?.showDriverState(it)
            }
        })
    }

    fun getFilter() {
        disposables.add(facade.getSimpleFilter().execute {
            onSuccess {
                filter = it
                // Check filter radius
                checkFilterRadiusSetting(it)

                // The saved destinations, mapped to template entities, become the starting sector
                // selection.
                sectorsList.addAll(templateDestinationEntity.asListMapper().invoke(it.destinations))
                view?.showSectors(sectorsList)
                view?.showFilterInfo(it)
                // Runs after showFilterInfo(it), so the toggle states it computes are the last
                // ones pushed.
                checkDisabledSettings(it)

                // The preloader is hidden on both success and error.
                view?.showPreload(false)
            }
            onError {
                view?.showPreload(false)
            }
        })
    }

    /**
     * Each of these three reads a preference flag saying whether that filter type is offered in
     * simple mode.
     */
    private fun isMinPriceShow() = sharedPref.isEnable("automat_simple_mode_filter_base_cost_enabled")

    private fun isMinCostShow() = sharedPref.isEnable("automat_simple_mode_filter_cost_per_km_enabled")

    private fun isSectorShow() = sharedPref.isEnable("automat_simple_mode_filter_destinations_enabled")

    private fun checkFilterMultiParam() {
        val isMultiParam = sharedPref.getBoolean("automat_simple_mode_filter_multi_param_enabled")
        view?.showMultiParam(isMultiParam)
    }

    private fun checkDisabledSettings(it: FilterOrder) {
        // Example: all three offered, filter with only base cost enabled gives isSector false,
        // isPrice true; if neither cost filter is offered, isSector is true whatever the filter
        // says. Note the view overload takes cost per km, base cost, destination in that order.
        var isSector = (isSectorShow() and it.isDestinationEnabled) or (!isMinCostShow() and !isMinPriceShow())
        var isPrice = (isMinPriceShow() and it.isBaseCostEnabled) or (!isSector and !isMinCostShow())
        var isMinCost = it.isCostPerKmEnabled
        view?.showFilterInfo(isMinCost, isPrice, isSector)
    }

    /**
     * Clamps the filter's radius in place to the preference range, both bounds defaulting to 0.
     * With min 1 and max 10, radius 15 becomes 10 and 0 becomes 1. Because it mutates the stored
     * filter, checkSaving compares against the clamped radius.
     */
    internal fun checkFilterRadiusSetting(it: FilterOrder) {
        val radiusMinValue: Double = sharedPref.getInteger("automat_radius_min_value", 0).toDouble()
        val radiusMaxValue: Double = sharedPref.getInteger("automat_radius_max_value", 0).toDouble()

        it.apply {
            if (radius < radiusMinValue) radius = radiusMinValue.toInt()
            else if (radius > radiusMaxValue) radius = radiusMaxValue.toInt()
        }
    }

    fun onEditSectorClick() {
        view?.openEditScreen(sectorsList)
    }

    /**
     * Keeps templates whose id appears in list, in the order of localStorage.templates; ids with
     * no matching template are dropped.
     */
    fun onSelectSectors(list: ArrayList<String>) {
        val selected = ArrayList<TemplateDestinationEntity>()

        localStorage.templates.forEach {
            if(list.contains(it.id)) selected.add(it)
        }
        sectorsList.clear()
        sectorsList.addAll(selected)
        view?.showSectors(selected)
    }

    fun checkSaving(
        radius: Int,
        baseCost: Int,
        costPerKm: Double,
        isBaseCostEnabled: Boolean,
        isCostPerKmEnabled: Boolean,
        isDestinationEnabled: Boolean
    ) {
        // Nothing happens until a filter has been loaded.
        val filter = this.filter ?: return

        // Built from the loaded filter so it can be compared with the on-screen values below.
        val filterIds = filter.run {
            FilterSimpleRequest(
                this.radius,
                this.isBaseCostEnabled,
                this.baseCost,
                this.isCostPerKmEnabled,
                this.costPerKm,
                this.isDestinationEnabled,
                destinations.map { it.id })
        }

        val currentIds = FilterSimpleRequest(
            radius,
            isBaseCostEnabled,
            baseCost,
            isCostPerKmEnabled,
            costPerKm,
            isDestinationEnabled,
            sectorsList.map { it.id })

        // A SENDING state disables the button whether online or not; only when online does a
        // change show the enable button and no change hide it; offline gets its own variant.
        if (stateRepo.getDriverCabState().automatSimpleMode == SimpleModeState.SENDING)
            view?.onAutomatDisable()
        else if (stateRepo.getDriverCabState().isOnline) {
            if (currentIds != filterIds)
                view?.onAutomatEnable()
            else view?.hideAutomatButton()
        } else view?.onOfflineShowAutomat()
    }

    fun onApplyFilter(
        radius: Int,
        baseCost: Int,
        costPerKm: Double,
        isBaseCostEnabled: Boolean,
        isCostPerKmEnabled: Boolean,
        isDestinationEnabled: Boolean
    ) {
        // An enabled destination filter with no sectors is rejected before any request is made.
        if (isDestinationEnabled && sectorsList.isEmpty()) {
            view?.onShowError(R.string.sector_select_error)
            return
        }

        val filterReq =
            FilterSimpleRequest(
                radius,
                isBaseCostEnabled,
                baseCost,
                isCostPerKmEnabled,
                costPerKm,
                isDestinationEnabled,
                sectorsList.map { it.id })

        // onStart shows loading; on success the saved filter goes into cab state and is mirrored
        // to localStorage.
        disposables.add(facade.saveSimpleFilter(filterReq).execute {

            onSuccess {
                stateRepo.updateDriverCabState(stateRepo.getDriverCabState().copy(simpleFilter = it))
                localStorage.simpleAutomatFilter = it
                // enableAutomat runs checkTimeLastLocation itself on completion, so returning here
                // keeps it from running twice.
                if (stateRepo.getDriverCabState().automatSimpleMode == SimpleModeState.SENDING) {
                    enableAutomat()
                    return@onSuccess
                }

                checkTimeLastLocation()
            }
            onError {
                // Only HttpBodyProposalExeption codes get a message; other failures just hide
                // loading.
                if (it is HttpBodyProposalExeption) checkForAllowedFilters(it.body.code)
                view?.showLoading(false)
            }
            onStart { view?.showLoading(true) }
        })
    }

    internal fun checkForAllowedFilters(code: String) {
        // The three "not allowed" codes share one message; the sending code shows preference text
        // passed through translateManager with that text as both arguments; unknown codes are
        // shown raw.
        when (code) {
            "invalid_params_count" -> view?.onShowError(R.string.unavailable_filters_amount_error)

            "destinations_is_not_allowed" -> {
                view?.onShowError(R.string.disabled_filter)
                return
            }

            "cost_per_km_is_not_allowed" -> {
                view?.onShowError(R.string.disabled_filter)
                return
            }

            "base_cost_is_not_allowed" -> {
                view?.onShowError(R.string.disabled_filter)
                return
            }

            "automat_sending_is_not_available" -> {
                val cons =
                    sharedPref.getString("automat_simple_mode_automat_sending_driver_skill_text", "") ?: ""
                view?.onShowError(translateManager.translate(cons, cons))
                return
            }

            else -> view?.onShowError(code)
        }
    }

    fun enableAutomat() {
        // Network exceptions show internet_error; other error types only hide loading.
        disposables.add(facade.enableSimpleMode(SimpleModeState.AUTOMAT_SENDING).execute {
            onComplete {
                checkTimeLastLocation()
            }
            onStart {
                view?.showLoading(true)
            }
            onError {
                view?.showLoading(false)
                when (it) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> view?.onShowError(R.string.internet_error)

                    is HttpBodyProposalExeption -> {
                        checkForAllowedFilters(it.body.code)
                    }
                }
            }
        })
    }

    //проверяем время последней локации
    internal fun checkTimeLastLocation() {
        // Already online, so there is no work to start and the screen closes.
        val isOnline = stateRepo.driverCabStateSubject.value?.isOnline
        if (isOnline == true) {
            view?.closeScreen()
            return
        }

        // Without a stored location the screen closes without starting work.
        val time = localStorage.currentLocation?.timeStamp ?: run { view?.closeScreen(); return }
        val currentTime = System.currentTimeMillis()

        // Starts work only if the fix is under 120000 ms old and its accuracy is within the
        // preference, default 250, truncated to int. A 90 s old fix at 40 m calls enableWork; a 3
        // min old one just closes. Time and accuracy come from currentLocation, coordinates from
        // lastLocation.
        if ((currentTime - time) < 120000L && localStorage.currentLocation!!.accuracy <= sharedPref.getFloat("driver_app_max_start_location_accuracy", 250f)
                .toInt()) {
            disposables.add((facade.enableWork(
                    localStorage.lastLocation!!.latitude,
                    localStorage.lastLocation!!.longitude
                )).execute() {
                onComplete {
                    view?.closeScreen()
                }
                onError {
                    // On failure the screen stays open with loading hidden.
                    view?.showLoading(false)
                }
            })
        } else view?.closeScreen()
    }

    /**
     * Unlike unbindView, this keeps the view reference.
     */
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * With no sectors, the empty-list prompt appears only when a cost filter is offered; otherwise
     * nothing is shown.
     */
    fun selectSector(isChecked: Boolean) {
        if (sectorsList.isEmpty()) {
            if (isMinPriceShow() || isMinCostShow())
                view?.onEmptySectorList()
        } else view?.onSectorSelect(isChecked)
    }

    fun unbindView() {
        disposables.clear()
        this.view = null
    }

    /* Destinations block */
    fun onResume() {
        checkSectorWasDeleted()
    }

    // Проверка на удаление сектора
    private fun checkSectorWasDeleted() {
       // An explicit iterator allows removal while traversing without
       // ConcurrentModificationException.
       val iterator = sectorsList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()

            val index =
                localStorage.templates.indexOfFirst { it.id == item.id }
            if (index < 0) iterator.remove()
        }
        // An emptied list is not pushed, so the view keeps showing what it had.
        if (sectorsList.isNotEmpty()) {
            view?.showSectors(sectorsList)
        }
    }

    /**
     * Contract the presenter drives; the two showFilterInfo and onShowError overloads take a whole
     * filter or toggles, and a resource id or literal text.
     */
    interface AutomatFilterView {
        fun showSectors(list: List<TemplateDestinationEntity>)

        // Open and close screen
        fun closeScreen()

        fun openEditScreen(selectedList: ArrayList<TemplateDestinationEntity>)

        fun hideAutomatButton()

        fun onSectorSelect(isChecked: Boolean)

        fun onAutomatDisable()

        fun onAutomatEnable()

        fun onOfflineShowAutomat()

        fun showMultiParam(show: Boolean)

        fun showFilterInfo(filter: FilterOrder)

        fun showFilterInfo(isCostPerKmEnabled: Boolean, isBaseCostEnabled: Boolean, isDestinationEnabled: Boolean)

        fun showDriverState(state: DriverCabState)

        fun onShowError(resId: Int)

        fun onShowError(text: String)

        fun onEmptySectorList()

        fun showPreload(show: Boolean)

        fun showLoading(show: Boolean)

        fun showNetworkError()
    }
}
