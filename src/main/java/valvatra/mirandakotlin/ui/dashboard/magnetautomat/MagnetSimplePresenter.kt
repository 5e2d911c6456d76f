/*
 * Presenter for a driver dashboard panel that reads feature flags from SharedPreferences, calls
 * the network facade and pushes results to a MagnetSimpleView. bindView starts the flow: it may
 * show the simple-mode state, may fetch skill groups first, then runs init, which subscribes to
 * driver cab state, loads radius values, registers for AppEvents and checks hidden mode. onResume
 * refreshes the sector, send-queue and radius sections. Subscriptions go into disposables, which
 * unbindView clears before dropping the view; every view call is null-safe, so results arriving
 * after unbind do nothing.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import android.content.SharedPreferences
import android.util.Log
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.utils.RxUtil
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.extensions.getCurrentGroup
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter

class MagnetSimplePresenter @Inject constructor(
        val localStorage: LocalStorageImpl,
        val sharedPreferences: SharedPreferences,
        val facade: MirandaNetworkFacadeImpl,
        val appEvents: AppEvents,
        val repository: TripRequestsRepository,
        val stateRepo: DriverCabRepoImpl,
        val translateManager: TranslateManager
) : BasePresenter(), AppEvents.Listener {

    /**
     * Null while no view is bound; each call on it uses ?. and is skipped then.
     */
    internal var view: MagnetSimpleView? = null
    /**
     * checkRadius re-reads the stored radius list only while this is false; loadRadiusValues sets
     * it to true on success.
     */
    internal var isLoadRadius: Boolean = true

    private fun checkDriverMode() {
        // Hidden mode is offered only when both flags equal 1; any other value hides the section
        // without a network call.
        if (sharedPreferences.getInt("driver_requests_hidden_mode_enabled", 0) != 1
                || sharedPreferences.getInt("driver_requests_hidden_mode_switch_enabled", 0) != 1) {
            view?.hideDriverMode()
            return
        }

        facade.getHiddenModeCount().execute {
            // The first argument is true only for a zero count, so a count of 3 gives (false, 3).
            onSuccess { hiddenModeCount -> view?.showClosedMode(hiddenModeCount == 0, hiddenModeCount) }
            onError { error -> logError(error) }
        }
    }

    /**
     * AppEvents listener callback, registered in init, that re-evaluates hidden mode.
     */
    override fun onModeChanged() {
        checkDriverMode()
    }

    private fun checkMagnetSettings() {
        if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
            view?.showMagnetSimpleState()
        }
    }

    fun bindView(view: MagnetSimpleView) {
        // The view is stored first so the checks that follow can reach it.
        this.view = view
        checkMagnetSettings()
        checkTurnSkill()
    }

    private fun checkTurnSkill() {
        // Skill groups are fetched only when skills are enabled and none are cached yet. init runs
        // after either success or error, so the panel still starts when the fetch fails.
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1"
                && localStorage.skillGroups.isEmpty()) {
            facade.getSkillGroups().execute {
                onStart { }
                onError { init() }
                onSuccess { init() }
            }
        } else {
            init()
        }
    }

    internal fun init() {
        checkMagnet()
        loadRadiusValues()
        disposables.addAll(appEvents.addListener(this))
        checkDriverMode()
    }

    private fun checkMagnet() {
        // Each emitted cab state refreshes the view and hides the magnet spinner. Going online
        // also refreshes the sector count, so that request can repeat on every online emission.
        disposables.add(stateRepo.driverCabStateSubject.execute {
            onNext { driverState ->
                view?.showDriverState(driverState)
                view?.configMagnetEnableButton(driverState)
                view?.showMagnetProgress(false)
                if (driverState.isOnline) {
                    getSectorAvailableTravels()
                }
            }
        })
    }

    fun onResume() {
        checkSector()
        checkSendQueue()
        checkRadius()
    }

    private fun checkSector() {
        if (sharedPreferences.getInt("sending_dest_enabled", 0) != 1) {
            view?.hideSector()
            return
        }
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            // With skills on, localStorage.skill must be non-null, or the !! throws. The sector is
            // shown only when the current group's features include DEST_SENDING.
            val activityGroup = localStorage.skill!!.getCurrentGroup(localStorage.skillGroups)
            val availableDestSendingType = activityGroup?.features
                    ?.firstOrNull { feature -> feature == PossibilityType.DEST_SENDING }
            view?.showAvailableSector(availableDestSendingType != null)
            if(availableDestSendingType != null)
                getSectorAvailableTravels()
            return
        }
        getSectorAvailableTravels()
    }

    private fun checkRadius() {
        // When the skill group has no individual radius, a hint is shown: increase_skill if the
        // skill is activated, otherwise after_skill_activation.
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1"
                && !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)) {
            view?.showNotAvailableRadius(
                    if (localStorage.skill!!.isActivated) R.string.increase_skill
                    else R.string.after_skill_activation
            )
        }
        if (!isLoadRadius) {
            getRadius()
        }
    }

    internal fun checkSendQueue() {
        // The checks run in order and each one can end the method: the feature flag, local online
        // state, whether sending is active in the cab state, the magnet/queue combination, and
        // finally whether there are trips.
        if (sharedPreferences.getString("sending_queue_enabled", "") != "1") {
            view?.hideSendQueue()
            return
        }

        if (!localStorage.isOnline) {
            view?.showEnableMagnetToSendQueue(R.string.not_active_magnet_prompt)
            return
        }
        if (!stateRepo.getDriverCabState().isSendingActive) {
            view?.showEnableMagnetToSendQueue(R.string.not_active_online_prompt)
            return
        }

        // && binds tighter than ||. The last two clauses differ only in isSendingQueueMuted, so
        // together they match magnet false with queue false. The whole test therefore matches
        // magnet off with the queue either true or false, or magnet on with the queue off. Both
        // true, or a null in either flag, falls through to the trip checks.
        if (localStorage.driverState.isMagnetEnable == true
                && localStorage.driverState.isSendingQueueEnable == false
                || localStorage.driverState.isMagnetEnable == false
                && localStorage.driverState.isSendingQueueEnable == true
                || localStorage.driverState.isMagnetEnable == false
                && localStorage.driverState.isSendingQueueEnable == false
                && localStorage.driverState.isSendingQueueMuted
                || localStorage.driverState.isMagnetEnable == false
                && localStorage.driverState.isSendingQueueEnable == false
                && !localStorage.driverState.isSendingQueueMuted) {
            // The first trip that is intercity, by-the-city or hidden-mode picks the more specific
            // "not available" message.
            val requestMagnet = repository.trips.firstOrNull {
                it.tripRequest.isIntercity || it.tripRequest.isByTheCity || it.isHiddenMode
            }
            if (requestMagnet != null) {
                view?.showNotAvailableQueueByCityOrIntercity()
            } else {
                view?.showNotAvailableQueue()
            }
            return
        }
        if(repository.trips.isEmpty()){
            view?.showNotActiveOrder()
            return
        }

        // The switch shows enabled as the inverse of the stored mute flag.
        view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
    }


    internal fun getSectorAvailableTravels() {
        // The spinner is shown on start and hidden on both success and error, so a failure does
        // not leave it running.
        disposables.add(facade.getSectorTravels()
                .compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onStart { view?.showSectorCountProgress(true) }
            onSuccess { count ->
                view?.showSectorCountProgress(false)
                view?.showSectorTravels(count)
            }
            onError { error ->
                view?.showSectorCountProgress(false)
                logError(error)
            }
        })
    }

    internal fun loadRadiusValues() {
        // Radius selection is skipped entirely unless this string flag is exactly "1".
        if (sharedPreferences.getString("sending_round_individual_kring_enabled", "0") != "1") {
            view?.hideRadius()
            return
        }

        disposables.add(facade.getRadiusValues()
                .compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onSuccess { radiusList ->
                isLoadRadius = true
                view?.showRadiusProgress(false)
                // Enum identity comparison; this is the server's preselected radius, if any.
                val radius = radiusList.firstOrNull { radius -> radius.status === RadiusSelected.CHECKED }

                // Without individual radius for the skill group, the server's choice is cleared
                // and the default is forced. Otherwise the default is applied only when nothing is
                // checked. Entities are changed in place before the list goes to the view.
                if (sharedPreferences.getString("driver_skill_enabled", "0") == "1"
                        && !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)) {
                    radius?.status = RadiusSelected.UNCHECKED
                    findDefaultRadius(radiusList)
                } else {
                    if (radius == null) findDefaultRadius(radiusList)
                }

                view?.onRadiusValues(radiusList)

            }
            onError {
                // On failure the whole radius section is hidden, not just the spinner.
                view?.showRadiusProgress(false)
                view?.hideRadius()
            }
            onStart { view?.showRadiusProgress(true) }
        })
    }


    internal fun getRadius() {
        // Applies the same selection rules as loadRadiusValues to the locally stored list; an
        // empty list leaves the view untouched.
        val radiusList = localStorage.radiusList2
        if (radiusList.isEmpty()) {
            return
        }
        val radius = radiusList.firstOrNull { radius -> radius.status === RadiusSelected.CHECKED }

        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1"
                && !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)) {
            radius?.status = RadiusSelected.UNCHECKED
            findDefaultRadius(radiusList)
        } else {
            if (radius == null) findDefaultRadius(radiusList)
        }
        view?.onRadiusValues(radiusList)
    }

    // Checks the first radius that reaches the configured default, or the last one if none does
    private fun findDefaultRadius(radiusList: List<RadiusEntity>) {
        // Other entries are not unchecked here, so callers clear or check the current selection
        // first.
        if (radiusList.isEmpty()) return
        if (sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1) {
            // Distance mode: the float default is truncated, so 4.9 becomes 4. For distances [1,
            // 3, 5] and a default of 4, the entry with 5 is checked; a default of 7 exceeds the
            // last entry, so the last entry is checked.
            val distance = sharedPreferences
                    .getFloat("sending_round_individual_kring_default_distance", 0f).toInt()

            if (radiusList.last().distance < distance) radiusList[radiusList.size - 1].status = RadiusSelected.CHECKED
            else radiusList.firstOrNull { it.distance >= distance }?.status = RadiusSelected.CHECKED

        } else {
            // Value mode: the preference must parse as an integer, and every entry's value must be
            // non-null, or the code throws.
            val size = sharedPreferences
                    .getString("sending_round_individual_kring_default_size", "2")!!.toInt()

            if (radiusList.last().value!! < size) radiusList[radiusList.size - 1].status = RadiusSelected.CHECKED
            else radiusList.firstOrNull { it.value!! >= size }?.status = RadiusSelected.CHECKED
        }
    }

    fun updateRadius(radiusEntity: RadiusEntity) {
        // An error only hides the spinner; completion is handled by UpdateRadiusSuccess, built
        // from this presenter and the chosen entity.
        disposables.add(facade.updateRadius(radiusEntity).execute {
            onStart { view?.showRadiusProgress(true) }
            onError { view?.showRadiusProgress(false) }
            onComplete(UpdateRadiusSuccess(this@MagnetSimplePresenter, radiusEntity))
        })
    }

    fun onEnableQueueClick(checked: Boolean) {
        // checked is the requested enabled state, and enabled equals not muted. A click acts only
        // when muted equals checked, meaning the switch differs from what is stored; muted=true
        // with checked=true enables the queue.
        if (localStorage.isSendingQueueMuted != checked) {
            return
        }

        if (checked) {
            enableQueue()
        } else {
            // Turning the queue off needs the allow-mute flag; otherwise the view explains that it
            // can't be disabled.
            if (sharedPreferences.getInt("sending_queue_allow_mute", 0) == 1) {
                disableQueue()
            } else {
                view?.showCantDisableQueue()
            }
        }
    }

    private fun disableQueue() {
        // Muting calls enableMute. The local flag changes only on completion, so a failed request
        // leaves it as it was.
        disposables.add(facade.enableMute().execute {
            onStart { view?.showQueueProgress(true) }
            onComplete {
                localStorage.isSendingQueueMuted = true
                view?.showQueueProgress(false)
            }
            onError { view?.showQueueProgress(false) }
        })
    }

    private fun enableQueue() {
        // Unmuting calls disableMute; the local flag is likewise updated only on completion.
        disposables.add(facade.disableMute().execute {
            onStart { view?.showQueueProgress(true) }
            onComplete {
                localStorage.isSendingQueueMuted = false
                view?.showQueueProgress(false)
            }
            onError { view?.showQueueProgress(false) }
        })
    }

    fun onDisableMagnetClick() {
        // Ignored only when sending is known to be inactive; a null cab state still sends the
        // request.
        if (stateRepo.driverCabStateSubject.value?.isSendingActive == false) {
            return
        }
        disposables.addAll(facade.disableMagnet().execute {
            onStart { view?.showMagnetProgress(true) }
            onError { view?.showMagnetProgress(false) }
            onComplete { view?.showMagnetProgress(false) }
        })
    }

    fun onEnableMagnetClick() {
        if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
            enableSimpleMagnetOrEnableOnline()
            return
        }
        // Outside simple mode, the request is skipped when sending is already active.
        if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0
                && stateRepo.driverCabStateSubject.value?.isSendingActive == true) {
            return
        }
        disposables.addAll(facade.enableMagnet().execute {
            onStart { view?.showMagnetProgress(true) }
            onError { error -> checkForAllowedFilters(error) }
            onComplete { view?.showMagnetProgress(false) }
        })
    }

    fun unbindView() {
        // Clears every subscription added here, the AppEvents registration included, then drops
        // the view.
        disposables.clear()
        view = null
    }

    internal fun checkForAllowedFilters(error: Throwable) {
        // Only HttpBodyProposalExeption errors carry a code to map; any other error is just
        // logged.
        if (error is HttpBodyProposalExeption) checkForAllowedFilters(error.body.code) else logError(error)
    }

    private fun logError(error: Throwable) {
        Log.e("MagnetSimplePresenter", error.toString())
    }

    /**
     * Known server codes map to string resources, and several filter codes share one message. An
     * unknown code is shown to the driver as raw text.
     */
    internal fun checkForAllowedFilters(error: String) {
        when (error) {
            "driver_skill_blocked" -> view?.onShowError(R.string.error_block_by_skill)
            "automat_sending_is_not_available" -> {
                // The message is taken from preferences and passed to translateManager as both
                // arguments; a missing value becomes an empty string.
                val text = sharedPreferences.getString("automat_simple_mode_automat_sending_driver_skill_text", "") ?: ""
                view?.onShowError(translateManager.translate(text, text))
            }
            "destinations_is_not_allowed", "base_cost_is_not_allowed", "cost_per_km_is_not_allowed" ->
                view?.onShowError(R.string.disabled_filter)
            "account_is_blocked" -> view?.onShowError(R.string.account_is_blocked_start_work)
            else -> view?.onShowError(error)

        }
    }

    private fun enableSimpleMagnetOrEnableOnline() {
        // When the driver is offline but simple mode is already SENDING, the method tries to go
        // online instead of asking for SENDING again.
        if (!stateRepo.getDriverCabState().isOnline
                && stateRepo.getDriverCabState().automatSimpleMode == SimpleModeState.SENDING) {
            checkTimeLastLocation()
            return
        } else {
            disposables.addAll(facade.enableSimpleMode(SimpleModeState.SENDING).execute {
                onStart { view?.showSimpleMagnetProgress(true) }
                // On both outcomes the button is rebuilt from the repository's current cab state.
                onError { error ->
                    checkForAllowedFilters(error)
                    view?.configMagnetEnableButton(stateRepo.getDriverCabState())
                }
                onComplete {
                    view?.showSimpleMagnetProgress(false)
                    view?.configMagnetEnableButton(stateRepo.getDriverCabState())
                }
            })
        }
    }

    internal fun checkTimeLastLocation() {
        // Already online: the time is recorded and the panel closes without a request.
        if (stateRepo.driverCabStateSubject.value?.isOnline == true) {
            localStorage.lastMagnetEnabled = System.currentTimeMillis()
            view?.closeMagnetSimple()
            return
        }
        val currentLocation = localStorage.currentLocation
        // The location counts as fresh when it is under 2 minutes (120000 ms) old and its accuracy
        // is within the preference (default 250, truncated). For example, a fix 90 s old with
        // accuracy 40 starts work. The coordinates sent come from lastLocation, which must be
        // non-null.
        if (currentLocation != null && ((System.currentTimeMillis() -
                        currentLocation.timeStamp) < 1000 * 60 * 2)
                && currentLocation.accuracy <=
                sharedPreferences.getFloat("driver_app_max_start_location_accuracy", 250f).toInt()) {
            disposables.add((facade.enableWork(localStorage.lastLocation!!.latitude,
                    localStorage.lastLocation!!.longitude)).execute() {
                onStart { view?.showSimpleMagnetProgress(true) }
                onComplete {
                    view?.showSimpleMagnetProgress(false)
                    view?.configMagnetEnableButton(stateRepo.getDriverCabState())
                }
                onError { error ->
                    checkForAllowedFilters(error)
                    view?.configMagnetEnableButton(stateRepo.getDriverCabState())
                }
            })
        } else {
            // A stale, inaccurate or missing location records the time and closes the panel
            // instead of starting work.
            localStorage.lastMagnetEnabled = System.currentTimeMillis()
            view?.closeMagnetSimple()
            return
        }
    }


    /**
     * Contract that the bound screen implements; the presenter drives it only through these calls,
     * grouped by queue, radius, sector, hidden mode, magnet and simple mode.
     */
    interface MagnetSimpleView {

        fun hideSendQueue()
        fun showEnableMagnetToSendQueue(resId: Int)
        fun showNotAvailableQueueByCityOrIntercity()
        fun showNotAvailableQueue()
        fun showNotActiveOrder()
        fun enabledSendQueue(enabled: Boolean)
        fun showQueueProgress(show: Boolean)

        fun showRadiusProgress(show: Boolean)
        fun showNotAvailableRadius(resId: Int)
        fun hideRadius()
        fun onRadiusValues(radiusList: List<RadiusEntity>)

        fun showSectorCountProgress(show: Boolean)
        fun hideSector()
        fun showAvailableSector(show: Boolean)
        fun showSectorTravels(count: Int)

        fun hideDriverMode()
        /**
         * hiddenModeEnabled is true exactly when count is zero.
         */
        fun showClosedMode(hiddenModeEnabled: Boolean, count: Int)
        /**
         * Takes a string resource id, while the overload below takes text to show as is.
         */
        fun onShowError(disabledFilter: Int)
        fun onShowError(text: String)

        fun showMagnetProgress(show: Boolean)
        fun enabledMagnet(enabled: Boolean)
        fun configMagnetEnableButton(driverState: DriverCabState)
        fun showDriverState(state: DriverCabState)

        fun showSimpleMagnetProgress(show: Boolean)
        fun closeMagnetSimple()
        fun showMagnetSimpleState()
        fun showTemplates(list: List<TemplateDestinationEntity>)
        fun showCantDisableQueue()
        fun showNetworkError()
    }


}
