/*
 * Drives the driver settings screen by combining remote-config flags from SharedPreferences,
 * cached values in LocalStorageImpl and Rx calls on MirandaNetworkFacadeImpl, and pushing the
 * outcome to a DriverSettingsView. Callers bind a view, call init once for the one-time checks and
 * loads, call onResume on every return to the screen, and call unbindView when leaving. Every UI
 * call goes through the nullable view, so results that arrive after unbind are dropped. The
 * presenter also listens to AppEvents for connectivity, tariff and mode changes, and it broadcasts
 * onFilterStateChanged whenever it turns the order filter on or off. Most subscriptions go into
 * disposables, which unbindView clears.
 */
package valvatra.mirandakotlin.ui.driversetting

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpUtaxBodyExeption
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.models.httpBodyUtaxExceptionEntity
import valvatra.data.models.utax.HttpErrorBody
import valvatra.data.utils.RxUtil
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.Filter
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.extensions.getCurrentGroup
import valvatra.mirandakotlin.core.extensions.isFilter
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import okhttp3.ResponseBody
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Most state lives in localStorage and stateRepo, so this presenter keeps only a few flags. It
 * reads feature switches from sharedPreferences each time a check runs, so changed flags take
 * effect on the next init or onResume.
 */
class DriverSettingsPresenter @Inject constructor(
    val localStorage: LocalStorageImpl,
    val sharedPreferences: SharedPreferences,
    val facade: MirandaNetworkFacadeImpl,
    val appEvents: AppEvents,
    val repository: TripRequestsRepository,
    val stateRepo: DriverCabRepoImpl
) : BasePresenter(), AppEvents.Listener {
    /**
     * Filter returned by the last successful loadFilter, also mirrored into
     * localStorage.infoDriverFilter.
     */
    internal var filter: Filter? = null

    internal var view: DriverSettingsView? = null

    /**
     * Starts true and becomes false only when loadRadiusValues fails. While it is false,
     * checkRadius on each resume re-renders the cached radius list through getRadius.
     */
    internal var isLoadRadius = true

    /**
     * Updated by onInternetConnection. Error handlers show the network error only while it is
     * false.
     */
    private var isConnect = true

    /**
     * Read once at construction. Only the value "custom" shows the ether option and makes
     * enableFilter send an explicit scope.
     */
    internal var filterScope: String = sharedPreferences.getString("request_multiplier_filter_scope", "")!!

    interface DriverSettingsView {
        fun onError(message: String)
        fun onError(message: Int)
        fun onBalanceWarning(message: Int, minBalance: Int)
        fun showNotAvailableRadius(message: Int)
        fun onRadiusValues(list: List<RadiusEntity>)
        fun showDriverState(driverCab: DriverCabState)
        fun showFilterNotAvailable(message: Int)
        fun showFilterProgress(show: Boolean)
        fun showEnableMagnetToSendQueue()
        fun showQueueProgress(show: Boolean)
        fun showRadiusProgress(show: Boolean)
        fun showNotAvailableQueue()
        fun showNotActiveOrder()
        fun showSectorCountProgress(show: Boolean)
        fun showClosedMode(show: Boolean, sectorCount: Int)
        fun showSectorTravels(count: Int)
        fun showCantDisableQueue()
        fun enabledSendQueue(isEnable: Boolean)
        fun hideSendQueue()
        fun hideSector()
        fun hideDriverMode()
        fun openSectorScreen()
        fun showNetworkError()
        fun hideRadius()
        fun hideFilter()
        fun hideFilterEther()
        fun showFilterInfo(filter: Filter?)
        fun showTemplates(templates: List<TemplateDestinationEntity>)
        fun showTooManySectors()
        fun showNotAvailableQueueByCityOrIntercity()
        fun showTariffInfo(disabledModesCount: Int)
        fun hideTariffs()
        fun onSkillGroupLoaded()
        fun showAvailableSector(available: Boolean)
    }

    /**
     * Must be called before init. Results that arrive while view is null are silently skipped.
     */
    fun bindView(view: DriverSettingsView) {
        this.view = view
    }

    /**
     * checkMagnet runs first so driver state emissions reach the view at once. The listener
     * registration's disposable is added to disposables, so unbindView also unregisters it.
     */
    fun init() {
        checkMagnet()
        checkFilter()
        loadRadiusValues()
        loadTariffs()
        appEvents.addListener(this).apply {
            disposables.addAll(this)
        }
        checkDriverMode()
    }

    /**
     * The filter is shown only when its flag is exactly "1". A missing key yields "", which hides
     * the filter and also resets the local filter, magnet and queue state through disableFilter.
     */
    private fun checkFilter() {
        val filter = sharedPreferences.getString("request_multiplier_filter_enabled", "")
        if (filter != "1") {
            view?.hideFilter()
            disableFilter()
            return
        }
        if (filterScope != "custom") {
            view?.hideFilterEther()
        }
        // When skills are enabled, the current skill must allow the filter. Otherwise the message
        // depends on whether the skill is activated. Here skill is dereferenced with !!, so it
        // must already be cached.
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
            !localStorage.skill!!.isFilter(localStorage.skillGroups)
        ) {
            val message = if (localStorage.skill!!.isActivated) {
                R.string.increase_skill
            } else {
                R.string.after_skill_activation
            }
            view?.showFilterNotAvailable(message)
            disableFilter()
            return
        }

        loadFilter()
    }

    /**
     * Disables locally only, with no network call. It turns off the filter, the magnet and the
     * sending queue together, then tells other listeners to refresh.
     */
    private fun disableFilter() {
        localStorage.driverFilter = localStorage.driverFilter.copy(isEnable = false)
        localStorage.driverState = localStorage.driverState.copy(isMagnetEnable = false)
        stateRepo.updateDriverCabState(
            stateRepo.getDriverCabState().copy(
                isSendingQueueEnable = false
            )
        )
        appEvents.notifyListeners { onFilterStateChanged() }
    }

    /**
     * On failure the network error may be shown for being offline and then again by
     * checkException. Both paths hide the progress first.
     */
    internal fun loadFilter() {
        facade.getFilter().compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onStart { view?.showFilterProgress(true) }
            onError { throwable ->
                if (!isConnect) {
                    view?.showNetworkError()
                }
                view?.showFilterProgress(false)
                checkException(throwable)
            }

            onSuccess {
                filter = it
                localStorage.infoDriverFilter = it
                view?.showFilterInfo(it)
                view?.showFilterProgress(false)
            }

        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Cancels pending requests and the AppEvents registration, so init has to run again after a
     * new bindView.
     */
    fun unbindView() {
        disposables.clear()
        view = null
    }

    /**
     * A non-empty cached tariff list skips both requests and only recounts. With an empty cache
     * the count is shown only after getTariffs and getSendingFilter both succeed, and a tariff
     * failure hides the section.
     */
    private fun loadTariffs() {
        if (localStorage.tariffsModels!!.isEmpty()) {
            facade.getTariffs().execute {
                onSuccess {
                    getSendingFilter()
                }
                onError {
                    view?.hideTariffs()
                }
            }.apply {
                disposables.add(this)
            }
        } else {
            getTariffs()
        }
    }

    /**
     * Stores the city and intercity sending filters, then recounts. Errors are ignored, so no
     * count is shown in that case.
     */
    internal fun getSendingFilter() {
        facade.getSendingFilter().execute {
            onSuccess {
                localStorage.filterCityIntercity = it
                getTariffs()
            }
            onError { }
        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Builds the list of sending filters allowed by the two flags, then counts the unchecked
     * entries across tariffs and those filters.
     */
    internal fun getTariffs() {
        val addedFilters = mutableListOf<SendingFilterModel>()
        // Only the exact value "0" drops the intercity filters, and the city check below then
        // filters what remains.
        if (sharedPreferences.getString("driver_app_requests_filter_intercity_enabled", "0") == "0") {
            val filteredIntercity = localStorage.filterCityIntercity.filter {
                it.tariffEntity.type != SendingFilterType.INTERCITY
            }
            addedFilters.addAll(filteredIntercity)
        } else {
            addedFilters.addAll(localStorage.filterCityIntercity)
        }
        if (sharedPreferences.getString("driver_app_requests_filter_incity_enabled", "0") == "0") {
            val filteredCity = addedFilters.filter {
                it.tariffEntity.type != SendingFilterType.CITY
            }
            addedFilters.clear()
            addedFilters.addAll(filteredCity)
        }
        // Number of tariffs and sending filters that are not checked
        val activeFilters = localStorage.tariffsModels!!.filter {
            it.filterState == TariffFilterStateType.CHECKED
        }.size + addedFilters.filter {
            it.filterState == TariffFilterStateType.CHECKED
        }.size
        // Example: 5 tariffs with 3 checked, and checked city and intercity filters with intercity
        // disabled. addedFilters keeps only city, so active is 3+1=4, the total is 5+1=6, and 2 is
        // passed to showTariffInfo.
        val disabledFilters = (localStorage.tariffsModels!!.size + addedFilters.size) - activeFilters
        view?.showTariffInfo(disabledFilters)
    }

    /**
     * Re-evaluates the parts that can change while the screen is away. Only checkSector may start
     * a network request here.
     */
    fun onResume() {
        checkSendQueue()
        checkSector()
        checkRadius()
        checkTariff()
    }

    /**
     * Both keys are read with getInt, so they must be stored as ints. SharedPreferences throws
     * ClassCastException on a type mismatch. A count of zero still shows the mode, but as switched
     * off.
     */
    private fun checkDriverMode() {
        if (sharedPreferences.getInt("driver_requests_hidden_mode_enabled", 0) == 1 &&
            sharedPreferences.getInt("driver_requests_hidden_mode_switch_enabled", 0) == 1
        ) {
            facade.getHiddenModeCount().execute {
                onSuccess {
                    if (it > 0) {
                        view?.showClosedMode(true, it)
                    } else {
                        view?.showClosedMode(false, 0)
                    }
                }

                onError {
                    view?.hideDriverMode()
                }
            }
        } else {
            view?.hideDriverMode()
        }
    }


    /**
     * Only ever hides the tariffs. It hides them when either the general filter flag or the
     * products flag is not "1".
     */
    private fun checkTariff() {
        if (sharedPreferences.getString("driver_app_requests_filter_enabled", "0") != "1" || sharedPreferences.getString(
                "driver_app_requests_filter_products_enabled",
                "0"
            ) != "1"
        ) {
            view?.hideTariffs()
        }
    }

    /**
     * The restriction message is shown but does not stop the cached list from being rendered
     * below.
     */
    private fun checkRadius() {
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
            !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)
        ) {
            val message = if (localStorage.skill!!.isActivated) {
                R.string.increase_skill
            } else {
                R.string.after_skill_activation
            }
            view?.showNotAvailableRadius(message)
        }
        if (!isLoadRadius) {
            getRadius()
        }
    }

    /**
     * Picks the checked entry, or forces the default k-ring size when skills block individual
     * radius or nothing is checked. Example: default "2", values 1/2/3 with 3 checked and skills
     * blocking, so 3 becomes unchecked and 2 checked. The entries are mutated in place, and a
     * non-numeric default throws NumberFormatException.
     */
    internal fun getRadius() {
        val radiusList = localStorage.radiusList2
        if (radiusList.isEmpty()) {
            return
        }
        val kRingDefaultSize = sharedPreferences.getString("sending_round_individual_kring_default_size", "2")
        val selected = radiusList.firstOrNull { it.status == RadiusSelected.CHECKED }
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
            !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)
        ) {
            selected?.status = RadiusSelected.UNCHECKED
            radiusList.firstOrNull { it.value == kRingDefaultSize!!.toInt() }?.status = RadiusSelected.CHECKED
        } else if (selected == null) {
            radiusList.firstOrNull { it.value == kRingDefaultSize!!.toInt() }?.status = RadiusSelected.CHECKED
        }
        view?.onRadiusValues(radiusList)
    }

    /**
     * Checks run in order: feature flag, then online state, then magnet/queue state, then whether
     * trips exist. The first match decides the single view call.
     */
    internal fun checkSendQueue() {
        if (sharedPreferences.getString("sending_queue_enabled", "") != "1") {
            view?.hideSendQueue()
        } else if (!localStorage.isOnline) {
            view?.showEnableMagnetToSendQueue()
        } else if ((localStorage.driverState.isMagnetEnable == true && localStorage.driverState.isSendingQueueEnable == false) ||
            (localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == true) ||
            localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == false
            && localStorage.driverState.isSendingQueueMuted ||
            localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == false &&
            localStorage.driverState.isSendingQueueMuted == false
        ) {
            // Any intercity, by-the-city or hidden-mode trip selects the more specific unavailable
            // message.
            val isIntercityOrder = repository.trips.firstOrNull {
                it.tripRequest.isIntercity || it.tripRequest.isByTheCity || it.isHiddenMode
            } != null
            if (isIntercityOrder) {
                view?.showNotAvailableQueueByCityOrIntercity()
            } else {
                view?.showNotAvailableQueue()
            }
        } else if (repository.trips.isEmpty()) {
            view?.showNotActiveOrder()
        } else {
            view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
        }
    }

    /**
     * This flag is an int, unlike most of the string flags. With skills enabled, the travel count
     * is requested only if the current group has DEST_SENDING, and the view is told either way.
     */
    private fun checkSector() {
        if (sharedPreferences.getInt("sending_dest_enabled", 0) != 1) {
            view?.hideSector()
            return
        } else {
            if (sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
                val group = localStorage.skill!!.getCurrentGroup(localStorage.skillGroups)
                val feature = group?.features?.find { it == PossibilityType.DEST_SENDING }
                view?.showAvailableSector(feature != null)
                if (feature == null) {
                    return
                }
            }
            getSectorAvailableTravels()

        }
    }

    /**
     * Errors only hide the spinner, plus the network error when offline. No server code is mapped
     * here.
     */
    internal fun getSectorAvailableTravels() {
        facade.getSectorTravels().compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onStart {
                view?.showSectorCountProgress(true)
            }
            onSuccess {
                view?.showSectorTravels(it)
                view?.showSectorCountProgress(false)
            }
            onError {
                view?.showSectorCountProgress(false)
                if (!isConnect) {
                    view?.showNetworkError()
                }
            }
        }.apply {
            disposables.add(this)
        }
    }


    // Converts HTTP errors into HttpUtaxBodyExeption carrying the parsed error body
    private fun Completable.unwrapDataOrError() = onErrorResumeNext { throwable ->
        if (throwable is HttpException) {
            val converter = httpBodyUtaxExceptionEntity
            val utaxException = converter.invoke(convertRequestError(throwable.response()?.errorBody()!!))
            Completable.error(HttpUtaxBodyExeption(utaxException))
        } else {
            Completable.error(throwable)
        }
    }

    /**
     * Single counterpart, used by checkTurnSkill. Errors that are not HTTP errors pass through
     * unchanged, so checkException shows them as a network error.
     */
    protected fun <T : Any> Single<T>.unwrapDataOrError(): Single<T> {
        return onErrorResumeNext { throwable ->
            if (throwable is HttpException) {
                val converter = httpBodyUtaxExceptionEntity
                val utaxException = converter.invoke(convertRequestError(throwable.response()?.errorBody()!!))
                Single.error(HttpUtaxBodyExeption(utaxException))
            } else {
                Single.error(throwable)
            }
        }
    }

    /**
     * The body stream is consumed here, so it can be parsed only once. Malformed JSON makes Gson
     * throw instead of returning a body.
     */
    private fun convertRequestError(responseBody: ResponseBody): HttpErrorBody {
        return Gson().fromJson(responseBody.charStream(), HttpErrorBody::class.java)
    }

    /**
     * Known server codes map to specific messages. Unknown codes and any other throwable fall back
     * to the network error.
     */
    private fun checkException(throwable: Throwable) {
        if (throwable is HttpUtaxBodyExeption) {
            when (throwable.body.code) {
                "restricted_rating" -> {
                    view?.onError(R.string.restricted_rating)
                }
                "sending_is_not_enabled" -> {
                    view?.onError(R.string.sending_is_not_enabled)
                }
                "sending_already_enabled" -> {
                    view?.onError(R.string.sending_already_enabled)
                }
                "not_enough_balance" -> {
                    // The float threshold is truncated, so 49.9 becomes 49. A missing key gives 0.
                    view?.onBalanceWarning(
                        R.string.not_enough_balance_back_home,
                        sharedPreferences.getFloat("sending_block_min_balance", 0f).toInt()
                    )
                }
                "current_trip_exists" -> {
                    view?.onError(R.string.current_trip_exists_title)
                }
                "dest_sending_blocked" -> {
                    view?.onError(R.string.restricted_skill)
                }
                "dest_sending_limit_exceeded" -> view?.onError(R.string.dest_dending_limit_exceeded)
                else -> {
                    view?.showNetworkError()
                }
            }
        } else {
            view?.showNetworkError()
        }
    }


    /**
     * Turning the switch on unmutes the queue. Turning it off mutes it only when
     * sending_queue_allow_mute is the int 1, and is otherwise refused with a message.
     */
    fun onEnableQueueClick(checked: Boolean) {
        if (checked) {
            enableQueue()
        } else {
            if (sharedPreferences.getInt("sending_queue_allow_mute", 0) == 1) {
                disableQueue()
            } else {
                view?.showCantDisableQueue()
            }
        }

    }

    /**
     * The local mute flag changes only after the server completes. On error only the progress is
     * hidden, so the view's switch is not reset here.
     */
    private fun disableQueue() {
        facade.enableMute().execute {
            onStart { view?.showQueueProgress(true) }
            onComplete {
                view?.enabledSendQueue(false)
                view?.showQueueProgress(false)
                localStorage.isSendingQueueMuted = true
            }
            onError {
                view?.showQueueProgress(false)
            }
        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Mirror of disableQueue: unmuting through disableMute clears the local mute flag only on
     * success.
     */
    private fun enableQueue() {
        facade.disableMute().execute {
            onStart { view?.showQueueProgress(true) }
            onComplete {
                view?.enabledSendQueue(true)
                view?.showQueueProgress(false)
                localStorage.isSendingQueueMuted = false
            }
            onError {
                view?.showQueueProgress(false)
            }
        }.apply {
            disposables.add(this)
        }
    }

    /**
     * When the feature flag is off, no request is made and the section is hidden. On success the
     * list is cached and rendered. On failure isLoadRadius is cleared so later resumes fall back
     * to the cached list.
     */
    internal fun loadRadiusValues() {
        if (sharedPreferences.getString(
                "sending_round_individual_kring_enabled",
                "0"
            ) != "1"
        ) {
            view?.hideRadius()
        } else {
            facade.getRadiusValues().compose(RxUtil.repeatSingleIfIOException(3000)).execute {
                onSuccess {
                    localStorage.radiusList = it
                    getRadius()
                    isLoadRadius = true
                }
                onError {
                    isLoadRadius = false
                }
                onStart { view?.showRadiusProgress(true) }
            }.apply {
                disposables.add(this)
            }
        }
    }

    /**
     * On success every cached entry is unchecked, then the one with the same value is checked and
     * saved back. Example: choosing value 3 in 1/2/3 leaves only 3 checked. An error may show the
     * network error twice, once from checkException and again when offline.
     */
    fun updateRadius(radiusEntity: RadiusEntity) {
        facade.updateRadius(radiusEntity).unwrapDataOrError().execute {
            onStart { view?.showRadiusProgress(true) }
            onError {
                view?.showRadiusProgress(false)
                checkException(it)
                if (!isConnect) {
                    view?.showNetworkError()
                }
            }
            onComplete {
                val radiusList = localStorage.radiusList2
                radiusList.forEach {
                    it.status = RadiusSelected.UNCHECKED
                }
                radiusList.find { it.value == radiusEntity.value }?.status = RadiusSelected.CHECKED
                localStorage.radiusList = radiusList
                view?.showRadiusProgress(false)
                if (localStorage.isOnline) {
                    view?.showNotActiveOrder()
                }
            }
        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Called when a tariff selection changes elsewhere, so the disabled count stays current.
     */
    override fun onSelectedTariff() {
        getTariffs()
    }

    override fun onInternetConnection(isConnection: Boolean) {
        isConnect = isConnection
    }

    fun enableFilter(filterValue: String, filterEther: Boolean) {
        val scope: String?
        if (filterScope == "custom") {
            scope = if (filterEther) "all" else "sending"
        } else {
            scope = null
        }
        facade.enableFilter(filterValue, scope ?: "").execute {
            onStart { view?.showFilterProgress(true) }
            onComplete {
                view?.showFilterProgress(false)
                localStorage.driverFilter = localStorage.driverFilter
                        .copy(
                            isEnable = true,
                            minMultiplier = filterValue.toDouble(),
                            scope = scope ?: ""
                        )
                appEvents.notifyListeners { onFilterStateChanged() }

            }
            onError {
                view?.showFilterProgress(false)
            }

        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Unlike disableFilter, this goes through the server and leaves magnet and queue state
     * untouched. It clears the shown filter info on success.
     */
    fun onDisableFilter() {
        facade.disableFilter().execute {
            onStart { view?.showFilterProgress(true) }
            onComplete {
                view?.showFilterProgress(false)
                localStorage.driverFilter = localStorage.driverFilter
                        .copy(isEnable = false)
                view?.showFilterInfo(null)
                appEvents.notifyListeners { onFilterStateChanged() }

            }
            onError {
                view?.showFilterProgress(false)
            }

        }.apply {
            disposables.add(this)
        }
    }

    /**
     * Re-runs the hidden-mode check so the count reflects the new mode.
     */
    override fun onModeChanged() {
        checkDriverMode()
    }

    override fun onDriverStateChange() {

    }

    /**
     * Skill groups are fetched only when skills are enabled and none are cached.
     * onSkillGroupLoaded fires on success or right away when no fetch is needed, but never on
     * error.
     */
    fun checkTurnSkill() {
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1"
            && localStorage.skillGroups.isEmpty()
        ) {
            facade.getSkillGroups().unwrapDataOrError().execute {
                onStart { }
                onError {
                    view?.showFilterProgress(false)
                    checkException(it)
                }
                onSuccess {
                    view?.showFilterProgress(false)
                    localStorage.skillGroups = it
                    view?.onSkillGroupLoaded()
                }

            }
        } else {
            view?.onSkillGroupLoaded()
        }
    }

    /**
     * Every emission of the driver cab state is shown. The subscription lasts until unbindView
     * clears disposables.
     */
    private fun checkMagnet() {
        stateRepo.driverCabStateSubject.execute {
            onNext {
                view?.showDriverState(it)
            }
        }.apply {
            disposables.add(this)
        }
    }

}
