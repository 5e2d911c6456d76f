/*
 * Drives a settings screen for tariffs and sending filters. It loads both from the network facade,
 * decides which to show from string flags in SharedPreferences, and pushes one combined list to
 * the view. Toggling a tariff or filter first redraws every row disabled, with the toggled row in
 * a loading state. It then sends the request; on success it redraws with that row flipped and
 * notifies AppEvents listeners, and on failure it shows an error and reloads. getTariffs chains
 * into getSendingFilter, and every view call goes through view? so callbacks after onDestroy do
 * nothing.
 */
package valvatra.mirandakotlin.ui.settings.tariffs

import android.content.SharedPreferences
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import retrofit2.HttpException

/**
 * The view is a nullable var so attachView can replace the injected one and onDestroy can drop it.
 */
class TariffsSettingsPresenter @Inject constructor(private var view: TariffsSettingsView?,
                                                   private val facade: MirandaNetworkFacadeImpl,
                                                   private val sharedPreferences: SharedPreferences,
                                                   private val localStorageImpl: LocalStorageImpl,
                                                   private val appEvents: AppEvents) : BasePresenter() {

    /**
     * Toggles the tariff with the given id and sends the server the full set of ids that should
     * end up checked, not just the changed one.
     */
    fun selectTariff(list: List<TariffInfoModel>,
                     filters: List<SendingFilterModel>,
                     isChecked: Boolean, id: String) {
        // first throws NoSuchElementException if no tariff has this id, so callers must pass an id
        // taken from list.
        val tariff = list.first { it.tariffEntity.id == id }
        // A locked tariff is never sent to the server; the view only gets onTariffLocked.
        if (tariff.tariffEntity.isLocked) {
            view?.onTariffLocked()
            return
        }
        when {
            // Any value other than "0" counts as enabled, and both flags must be on. A missing key
            // reads as "0", so tariffs stay hidden until both are set.
            sharedPreferences.getString("driver_app_requests_filter_enabled", "0") == "0" || sharedPreferences.getString(
                "driver_app_requests_filter_products_enabled", "0") == "0" -> {
                view?.onHideTariffs()
                return
            }
        }
        // Builds the in-flight display: every other tariff keeps its checked look but is disabled,
        // and the toggled one is re-added last as LOADING. Order doesn't matter because the list
        // is sorted by displayName before display.
        val loadingTariffs =
            list.filter { it.tariffEntity.id != id }.map {
                when (it.filterState) {
                    TariffFilterStateType.CHECKED -> it.copy(filterState = TariffFilterStateType.DISABLED_CHECKED)
                    else -> it.copy(filterState = TariffFilterStateType.DISABLED_UNCHECKED)
                }
            }.toMutableList().apply {
                add(tariff.copy(filterState = TariffFilterStateType.LOADING))
            }

        // Example: A CHECKED, B UNCHECKED, C CHECKED. Toggling B gives A, C plus B CHECKED, so ids
        // [A, C, B] are sent. Toggling A gives only C, so [C] is sent.
        val config = when (tariff.filterState) {
            TariffFilterStateType.CHECKED -> {
                list.filter { it.tariffEntity.id != id }
                    .filter { it.filterState == TariffFilterStateType.CHECKED }
            }
            else -> {
                list.filter { it.filterState == TariffFilterStateType.CHECKED } + tariff.copy(
                    filterState = TariffFilterStateType.CHECKED)
            }
        }
        // Filters are disabled too, but none is marked LOADING, so no row can be tapped while the
        // request runs.
        val filtersLoading =
            filters.map {
                when (it.filterState) {
                    TariffFilterStateType.CHECKED -> it.copy(filterState = TariffFilterStateType.DISABLED_CHECKED)
                    else -> it.copy(filterState = TariffFilterStateType.DISABLED_UNCHECKED)
                }
            }
        // Filters come first, ordered by their type's ordinal, then tariffs by displayName. false
        // is passed while the request is pending; the completion calls pass true.
        view?.onTariffs(filtersLoading.sortedBy { it.tariffEntity.type.ordinal } + loadingTariffs.sortedBy { it.tariffEntity.displayName }, false)
        // The optimistic final list: other tariffs keep their original states and the toggled one
        // flips. In the example above, toggling A yields C CHECKED, B UNCHECKED, A UNCHECKED.
        val result = when (tariff.filterState) {
            TariffFilterStateType.CHECKED -> {
                list.filter { it.tariffEntity.id != id }
                    .plus(tariff.copy(filterState = TariffFilterStateType.UNCHECKED))
            }

            else -> {
                list.filter { it.tariffEntity.id != id }
                    .plus(tariff.copy(filterState = TariffFilterStateType.CHECKED))
            }
        }
        disposables.add(facade.selectTariff(config.map { it.tariffEntity.id }).unwrapHttpDataOrError().execute {
            onStart {

            }
            // Exception types not listed here show no message. getTariffs still runs, replacing
            // the disabled rows with server state.
            onError {
                when (it) {
                    is SocketTimeoutException -> view?.showError(R.string.check_internet_connection)
                    is UnknownHostException -> view?.showError(R.string.internet_error)
                    is HttpBodyProposalExeption -> {
                        // Both sending_already_enabled and unknown codes pass the raw code to
                        // onError; only bad_request maps to a string resource.
                        when (it.body.code) {
                            "sending_already_enabled" -> view?.onError(it.body.code)
                            "bad_request" -> view?.showError(R.string.bad_request)
                            else -> view?.onError(it.body.code)
                        }
                    }
                }
                getTariffs()
            }
            onComplete {
                // The flipped list is stored locally before listeners hear of the change, so a
                // listener reading tariffsModels sees the new state.
                localStorageImpl.tariffsModels = result
                appEvents.notifyListeners {
                    this.onSelectedTariff()
                }
                // Uses the original filters list, which restores the filters' states from before
                // the disabled display.
                view?.onTariffs(filters.sortedBy {
                    it.tariffEntity.type.ordinal
                } + result.sortedBy { it.tariffEntity.displayName }, true)
            }
        })
    }

    /**
     * Toggles a sending filter by type. The display is disabled the same way as in selectTariff,
     * but the server is told only the new value for this one filter.
     */
    fun selectFilter(list: List<TariffInfoModel>,
                     filters: List<SendingFilterModel>,
                     isChecked: Boolean, type: SendingFilterType) {
        // Throws NoSuchElementException if no filter has this type.
        val filter = filters.first { it.tariffEntity.type == type }
        val loadingTariffs =
            list.map {
                when (it.filterState) {
                    TariffFilterStateType.CHECKED -> it.copy(filterState = TariffFilterStateType.DISABLED_CHECKED)
                    else -> it.copy(filterState = TariffFilterStateType.DISABLED_UNCHECKED)
                }
            }
        val filtersLoading =
            filters.filter { it.tariffEntity.type != type }.map {
                when (it.filterState) {
                    TariffFilterStateType.CHECKED -> it.copy(filterState = TariffFilterStateType.DISABLED_CHECKED)
                    else -> it.copy(filterState = TariffFilterStateType.DISABLED_UNCHECKED)
                }
            }.toMutableList().apply {
                // The toggled filter is re-added last as LOADING; sorting by type ordinal puts it
                // back in place.
                add(filter.copy(filterState = TariffFilterStateType.LOADING))
            }

        view?.onTariffs(filtersLoading.sortedBy { it.tariffEntity.type.ordinal } + loadingTariffs.sortedBy { it.tariffEntity.displayName }, false)
        when (type) {
            SendingFilterType.CITY -> {
                // CITY sends isChecked in the second argument with null in the first; every other
                // type uses the first argument. Presumably null leaves the other filter unchanged.
                disposables.add(facade.changeSendingFilter(null, isChecked).execute {
                    onError {
                        when (it) {
                            is SocketTimeoutException -> view?.showError(R.string.check_internet_connection)
                            is UnknownHostException -> view?.showError(R.string.internet_error)
                            is HttpException -> view?.onError(it.code().toString())
                        }
                        getTariffs()
                    }
                    onSuccess {
                        // The response replaces the locally stored city and intercity filter list
                        // before the view is redrawn.
                        localStorageImpl.filterCityIntercity = it
                        val result = when (filter.filterState) {
                            TariffFilterStateType.CHECKED -> {
                                filters.filter { it.tariffEntity.type != type }
                                    .plus(filter.copy(filterState = TariffFilterStateType.UNCHECKED))
                            }

                            else -> {
                                filters.filter { it.tariffEntity.type != type }
                                    .plus(filter.copy(filterState = TariffFilterStateType.CHECKED))
                            }
                        }
                        // Tariffs are appended from the untouched list argument, which re-enables
                        // them with their original states and keeps the caller's order.
                        view?.onTariffs(result.sortedBy {
                            it.tariffEntity.type.ordinal
                        } + list, true)
                        appEvents.notifyListeners {
                            this.onSelectedTariff()
                        }
                    }
                })
            }
            else -> {
                disposables.add(facade.changeSendingFilter(isChecked, null).execute {
                    onError {
                        when (it) {
                            is SocketTimeoutException -> view?.showError(R.string.check_internet_connection)
                            is UnknownHostException -> view?.showError(R.string.internet_error)
                            is HttpException -> view?.onError(it.code().toString())
                        }
                        getTariffs()
                    }
                    onSuccess {
                        localStorageImpl.filterCityIntercity = it
                        val result = when (filter.filterState) {
                            TariffFilterStateType.CHECKED -> {
                                filters.filter { it.tariffEntity.type != type }
                                    .plus(filter.copy(filterState = TariffFilterStateType.UNCHECKED))
                            }

                            else -> {
                                filters.filter { it.tariffEntity.type != type }
                                    .plus(filter.copy(filterState = TariffFilterStateType.CHECKED))
                            }
                        }
                        view?.onTariffs(result.sortedBy {
                            it.tariffEntity.type.ordinal
                        } + list, true)
                        appEvents.notifyListeners {
                            this.onSelectedTariff()
                        }
                    }
                })
            }
        }

        val config = when (filter.filterState) {
            TariffFilterStateType.CHECKED -> {
                filters.filter { it.tariffEntity.type != type }
                    .filter { it.filterState == TariffFilterStateType.CHECKED }
            }
            else -> {
                filters.filter { it.filterState != TariffFilterStateType.CHECKED } + filter.copy(
                    filterState = TariffFilterStateType.CHECKED)
            }
        }
    }

    /**
     * Entry point for loading the screen. It exits early with onHideTariffs under the same
     * two-flag rule as selectTariff, otherwise fetches tariffs and decides whether filters are
     * needed.
     */
    fun getTariffs() {
        if (sharedPreferences.getString("driver_app_requests_filter_enabled", "0") == "0" || sharedPreferences.getString(
                "driver_app_requests_filter_products_enabled", "0") == "0") {
            view?.onHideTariffs()
            return
        }
        disposables.add(facade.getTariffs().execute {
            onError {
                when (it) {
                    is SocketTimeoutException -> view?.showError(R.string.check_internet_connection)
                    is UnknownHostException -> view?.showError(R.string.internet_error)
                    is HttpException -> view?.onError(it.code().toString())
                    else -> {}
                }
            }
            // When both intercity and incity flags read "0", no filter can be shown, so the
            // tariffs are shown alone and the sending-filter request is skipped.
            onSuccess {
                if (sharedPreferences.getString("driver_app_requests_filter_intercity_enabled",
                        "0") == "0" && sharedPreferences.getString(
                        "driver_app_requests_filter_incity_enabled", "0") == "0") {
                    view?.onTariffs(it.sortedBy { tariff ->
                        tariff.tariffEntity.displayName
                    }, true)
                } else {
                    // Tariffs are sorted here, once; getSendingFilter places filters ahead of them
                    // without re-sorting.
                    getSendingFilter(it.sortedBy { tariff ->
                        tariff.tariffEntity.displayName
                    })
                }
            }
        })
    }

    /**
     * Fetches sending filters and shows them ahead of an already sorted tariff list.
     */
    fun getSendingFilter(list: List<TariffInfoModel>) {
        disposables.add(facade.getSendingFilter().execute {
            onError {
                when (it) {
                    is SocketTimeoutException -> view?.showError(R.string.check_internet_connection)
                    is UnknownHostException -> view?.showError(R.string.internet_error)
                    is HttpException -> view?.onError(it.code().toString())
                }
                // On failure the tariffs are still shown, without any filter rows.
                view?.onTariffs(list, true)
            }
            onSuccess {
                // The full response is stored before the flag-based filtering below, so local
                // storage keeps both filter types.
                localStorageImpl.filterCityIntercity = it
                val intercity = ArrayList<SendingFilterModel>()
                // Example: intercity flag "0" and incity flag "1" leave only the CITY filter. Both
                // "1" keep the response as received.
                if (sharedPreferences.getString("driver_app_requests_filter_intercity_enabled", "0") == "0") {
                    intercity.addAll(it.filter { it.tariffEntity.type != SendingFilterType.INTERCITY })
                } else {
                    intercity.addAll(it)
                }
                if (sharedPreferences.getString("driver_app_requests_filter_incity_enabled", "0") == "0") {
                    val withoutCity = intercity.filter { it.tariffEntity.type != SendingFilterType.CITY }
                    intercity.clear()
                    intercity.addAll(withoutCity)
                }
                view?.onTariffs(intercity + list, true)
            }
        })
    }

    /**
     * Replaces the injected view with the fragment, so later callbacks go to this fragment.
     */
    fun attachView(viewTariff: TariffsSettingsFragment) {
        this.view = viewTariff
    }

    /**
     * view is nulled first so that no later callback can reach the destroyed screen, then the held
     * subscriptions are cleared.
     */
    fun onDestroy() {
        view = null
        disposables.clear()
    }
}
