/*
 * Shows the driver's order filters and keeps them in step with the server. Binding a view
 * subscribes to the driver cab state and fetches the filters, which are cached in localStorage and
 * handed to the view. Each enable, disable, disable-all or remove action calls the facade, updates
 * the FilterOrder in place, writes the cache, then recounts active filters and syncs
 * isAutomatSending in the driver cab state. bindView must come first for the view to get anything,
 * and unbindView clears every subscription. While a disable-all request runs, isDisabling makes
 * single enable and disable clicks do nothing.
 */
package valvatra.mirandakotlin.ui.filter

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.extensions.writeCellsToTemplates
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.extension.toUtaxException
import valvatra.mirandakotlin.ui.bases.BasePresenter
import retrofit2.HttpException

class FilterPresenter @Inject constructor(
    val localStorage: LocalStorageImpl,
    val sharedPreferences: SharedPreferences,
    val facade: MirandaNetworkFacadeImpl,
    val driverCabRepository: DriverCabRepository
) : BasePresenter() {
    /**
     * Set only after a successful fetch, so onResume does not show the cached list before the
     * first load has finished.
     */
    private var isFilterLoaded: Boolean = false
    private var isDisabling = false
    private var view: FilterView? = null

    /**
     * Read fresh from preferences on each access, so a changed setting applies to the next saved
     * filter. A stored "7" gives 7, and a missing value gives 8.
     */
    private val resolutionH3: Int
        get() = (sharedPreferences
            .getString("sending_round_resolution", "8") ?: "8").toInt()

    fun bindView(view: FilterView) {
        this.view = view
        // The driver state subscription starts before the filter request.
        checkDriverState()
        getFilters()
    }

    private fun getFilters() {
        val disposable = facade.getFilterOrders().execute {
            onStart {
                view?.showGetFilterProgress(true)
            }
            onSuccess {
                // The cache and the view get separate lists that hold the same FilterOrder
                // objects, so later in-place edits show in both.
                localStorage.filterOrders = it.toMutableList()
                view?.showFilters(it.toMutableList())
                view?.showGetFilterProgress(false)
                isFilterLoaded = true
                // Brings the automat flag in line with what the server returned.
                checkIsAutomatEnabled()
            }
            onError{
                view?.showGetFilterProgress(false)
                view?.showNetworkError()
            }
        }
        disposables.add(disposable)
    }

    /**
     * Automat sending counts as enabled when at least one filter is active with AUTOMAT scope. The
     * cab state is written only when the stored flag differs.
     */
    private fun checkIsAutomatEnabled() {
        val automatFilter = localStorage.filterOrders.find {
            it.isActive &&
                    it.scope == FilerScope.AUTOMAT
        }
        val isAutomatEnabled = automatFilter != null
        if (driverCabRepository.getDriverCabState().isAutomatSending != isAutomatEnabled) {
            driverCabRepository.updateDriverCabState(
                driverCabRepository.getDriverCabState().copy(
                    isAutomatSending = isAutomatEnabled
                )
            )
        }
    }

    private fun checkDriverState() {
        // Every emission is forwarded to the view until unbindView clears the disposables.
        disposables.add(driverCabRepository.driverCabStateSubject.execute {
            onNext {
                view?.showDriverState(it)
            }
        })
    }

    fun unbindView() {
        // Disposables are cleared before the view is dropped, so pending callbacks stop reaching
        // it.
        disposables.clear()
        view = null
    }

    fun onResume() {
        checkEnabledFilter()
        if (isFilterLoaded) {
            view?.showFilters(localStorage.filterOrders)
        }
    }

    private fun checkEnabledFilter() {
        // Only active filters count. For example, [active AUTOMAT, active ETHER, active ETHER,
        // inactive AUTOMAT] gives 1 and 2.
        val autoCount = localStorage.filterOrders.filter {
            it.isActive &&
                    it.scope == FilerScope.AUTOMAT
        }.size
        val etherCount = localStorage.filterOrders.filter{
            it.isActive &&
                    it.scope == FilerScope.ETHER
        }.size
        view?.showEnabledFiltersValue(autoCount, etherCount)
    }

    fun onAutomatClick(filter: FilterOrder) {
        // Ignored while a disable-all request is in progress.
        if (isDisabling) return
        enableFilter(filter, FilerScope.AUTOMAT)
    }

    fun onEitherClick(filter: FilterOrder) {
        if (isDisabling) return
        enableFilter(filter, FilerScope.ETHER)
    }

    private fun enableFilter(
        filter: FilterOrder,
        scope: FilerScope
    ) {
        // The passed filter object itself is changed, so updateFilter redraws the same instance
        // the view holds.
        val disposable = facade.enableFilterOrder(filter.id, scope).execute {
            onStart {
                filter.isLoading = true
                view?.updateFilter(filter)
            }
            onComplete {
                filter.apply {
                    isActive = true
                    this.scope = scope
                    isLoading = false
                }
                view?.updateFilter(filter)
                // The cache is written before the recounts, because both recounts read
                // localStorage.
                saveFilter(filter)
                checkEnabledFilter()
                checkIsAutomatEnabled()
            }
            onError {
                filter.isLoading = false
                view?.updateFilter(filter)
                checkException(it)
            }
        }
        disposables.add(disposable)
    }

    /**
     * Errors that are not HTTP errors get the generic network message. HTTP errors are checked for
     * two server error codes that have their own messages, and any other code falls back to the
     * generic one.
     */
    private fun checkException(it: Throwable) {
        if (it !is HttpException) {
            view?.showNetworkError()
            return
        }
        val exception = it.toUtaxException()
        val code = exception.body.code
        if (code == "automat_sending_is_not_available") {
            view?.showError(R.string.automat_is_not_available)
        } else if (code == "active_filter_limit_exceeded") {
            view?.showError(R.string.filter_limit_is_over)
        } else {
            view?.showNetworkError()
        }
    }

    /**
     * Enabling from here always uses ETHER scope, the same as onEitherClick.
     */
    fun onEnableClick(filter: FilterOrder) {
        if (isDisabling) return
        enableFilter(filter, FilerScope.ETHER)
    }

    fun onDisableClick(filter: FilterOrder) {
        if (isDisabling) return
        val disposable = facade.disableFilterOrder(filter.id).execute {
            onStart {
                filter.isLoading = true
                view?.updateFilter(filter)
            }
            onComplete {
                filter.apply {
                    isActive = false
                    // A disabled filter keeps no scope, so neither count includes it.
                    scope = null
                    isLoading = false
                }
                view?.updateFilter(filter)
                saveFilter(filter)
                checkEnabledFilter()
                checkIsAutomatEnabled()
            }
            onError {
                filter.isLoading = false
                view?.updateFilter(filter)
                view?.showNetworkError()
            }
        }
        disposables.add(disposable)
    }

    private fun saveFilter(filter: FilterOrder) {
        // The stored copy has its destinations rewritten through writeCellsToTemplates at the
        // current resolution, while the view keeps the unchanged object.
        val filtered = filter.copy(
            destinations = filter.destinations.writeCellsToTemplates(resolution = resolutionH3)
        )
        val updatedList = localStorage.filterOrders.toMutableList()
        val index = updatedList.indexOfFirst { it.id == filtered.id }
        // The filter is replaced by id. If the id is not in the cache, the list is stored back
        // unchanged.
        if (index >= 0) updatedList[index] = filtered
        localStorage.filterOrders = updatedList
    }

    fun onAllDisableClick() {
        val subscription = facade.disableAllFilterOrders().execute {
            onStart {
                view?.showDisableProgress(true)
                // The flag is reset in both onComplete and onError, so clicks unblock whatever the
                // outcome.
                isDisabling = true
            }
            onComplete {
                view?.showDisableProgress(false)
                isDisabling = false
                // Every cached filter is cleared in place. The view receives the whole list once
                // for each element.
                val updated = localStorage.filterOrders.apply {
                    forEach { filterOrder ->
                        filterOrder.isActive = false
                        filterOrder.scope = null
                        view?.showFilters(this)
                    }
                }
                localStorage.filterOrders = updated
                checkEnabledFilter()
                checkIsAutomatEnabled()
            }
            onError {
                view?.showNetworkError()
                view?.showDisableProgress(false)
                isDisabling = false
            }
        }
        disposables.add(subscription)
    }

    fun onRemoveFilter(filter: FilterOrder) {
        val subscriptions = facade.removeFilter(filter.id).execute {
            onStart {
                filter.isLoading = true
                view?.updateFilter(filter)
            }
            onComplete {
                // The filter is removed by id from a copy of the cache, and the copy is then
                // stored.
                localStorage.filterOrders.toMutableList().apply {
                    removeAll { it.id == filter.id }
                    localStorage.filterOrders = this
                }
                view?.removeFilter(filter)
                checkEnabledFilter()
                checkIsAutomatEnabled()
            }
            onError {
                filter.isLoading = false
                view?.updateFilter(filter)
                view?.showNetworkError()
            }
        }
        disposables.addAll(subscriptions)
    }

    /**
     * Screen contract. showError takes a string resource id.
     */
    interface FilterView {
        fun showDriverState(driverModeState: DriverCabState)
        fun showFilters(filterOrders: List<FilterOrder>)
        fun showDisableProgress(isShow: Boolean)
        fun updateFilter(filterOrder: FilterOrder)
        fun removeFilter(filterOrder: FilterOrder)
        fun showEnabledFiltersValue(automatValue: Int, ethersValue: Int)
        fun showNetworkError()
        fun showError(error: Int)
        fun showGetFilterProgress(isVisibility: Boolean)
    }
}
