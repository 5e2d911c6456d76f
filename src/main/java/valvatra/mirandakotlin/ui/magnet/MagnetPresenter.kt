/*
 * Presenter for a screen that shows and changes the driver's magnet, send-queue, sector-sending,
 * radius and hidden-mode controls. bindView stores the view and may first fetch skill groups
 * before init runs. init subscribes to the driver cab state stream, loads radius values, registers
 * for app events and checks hidden mode. onResume later re-evaluates sector, queue and radius.
 * Each block is shown only when its SharedPreferences flag is on. User actions call the network
 * facade and redraw the view from the result or from localStorage. Subscriptions go into
 * disposables, which unbindView clears.
 */
package valvatra.mirandakotlin.ui.magnet

import android.content.SharedPreferences
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.utils.RxUtil
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.extensions.getCurrentGroup
import valvatra.mirandakotlin.core.extensions.isGroupIndividualRadius
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

/**
 * Feature switches come from SharedPreferences, and each flag is read fresh on every check. Cached
 * driver data such as skill, skillGroups, radius list, templates and mute state lives in
 * localStorage.
 */
class MagnetPresenter @Inject constructor( val localStorage: LocalStorageImpl,
                                           val sharedPreferences: SharedPreferences,
                                           val facade: MirandaNetworkFacadeImpl,
                                           val appEvents: AppEvents,
                                           val repository: TripRequestsRepository,
                                           val stateRepo: DriverCabRepoImpl): BasePresenter(), AppEvents.Listener {


    /**
     * AppEvents callback. It re-runs the hidden-mode check so the closed-mode control follows
     * setting changes made elsewhere.
     */
    override fun onModeChanged() {
        checkDriverMode()
    }

    interface MagnetView {
        fun showDriverState(driverCabState: DriverCabState)
        fun enabledMagnet(isEnable: Boolean)
        fun hideRadius()
        fun hideSector()
        fun hideSendQueue()
        fun hideDriverMode()
        fun showClosedMode(hiddenModeEnabled: Boolean, count: Int)
        fun showNetworkError()
        fun onRadiusValues(radiusList: List<RadiusEntity>)
        fun showRadiusProgress(show: Boolean)
        fun showMagnetProgress(show: Boolean)
        fun showTemplates(templates: List<TemplateDestinationEntity>)
        fun showAvailableSector(show: Boolean)
        fun showSectorCountProgress(show: Boolean)
        fun showSectorTravels(count: Int)
        fun showNotActiveOrder()
        fun enabledSendQueue(enabled: Boolean)
        fun showNotAvailableQueue()
        fun showNotAvailableQueueByCityOrIntercity()
        fun showEnableMagnetToSendQueue(text: Int)
        fun showNotAvailableRadius(message: Int)
        fun showQueueProgress(show: Boolean)
        fun showCantDisableQueue()

    }
    /**
     * Set by bindView and cleared by unbindView. Every view call uses ?., so callbacks that arrive
     * after unbinding do nothing.
     */
    private var view: MagnetView? = null

    /**
     * Entry point of the lifecycle. Everything in init is started from here, through
     * checkTurnSkill, and not from the constructor.
     */
    fun bindView(view: MagnetView) {
        this.view = view
        checkTurnSkill()
    }

    /**
     * The listener's disposable goes into disposables, so unbindView also ends the app-events
     * registration.
     */
    private fun init() {
        checkMagnet()
        loadRadiusValues()
        val disposable = appEvents.addListener(this)
        disposables.addAll(disposable)
        checkDriverMode()
    }

    private fun checkMagnet() {
        disposables.add(stateRepo.driverCabStateSubject.execute {
            onNext {
                view?.showDriverState(it)
                // Both localStorage.skill and localStorage.ratingUpdate must be non-null here, or
                // the !! throws. If either is blocked, the state is still shown, but the magnet
                // switch is not updated.
                if (!localStorage.skill!!.isBlocked && !localStorage.ratingUpdate!!.isBlocked) {
                    view?.enabledMagnet(it.isSendingActive)
                }
                // Queue availability depends on isSendingActive, so it is recomputed on every
                // state emission.
                checkSendQueue()
            }
        })
    }

    private fun checkTurnSkill() {
        // Groups are fetched only when the skill feature is on ("1") and none are cached. init
        // runs on error as well, so the screen still starts without groups.
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" && localStorage.skillGroups.isEmpty()) {
            facade.getSkillGroups().execute {
                onStart {  }
                onError { init() }
                onSuccess {
                    localStorage.skillGroups = it
                    init()
                }
            }
        } else {
            init()
        }
    }


    /**
     * Clearing disposables also stops the cab-state subscription and the app-events registration
     * that init added.
     */
    fun unbindView() {
        disposables.clear()
        view = null
    }

    fun onResume() {
        checkSector()
        checkSendQueue()
        checkRadius()
    }




    /**
     * Both integer flags must equal 1. The fetched count is shown together with the locally stored
     * hidden-mode flag.
     */
    private fun checkDriverMode() {
        val visible = sharedPreferences.getInt("driver_requests_hidden_mode_enabled", 0) == 1
                && sharedPreferences.getInt("driver_requests_hidden_mode_switch_enabled", 0) == 1
        if (visible) {
            facade.getHiddenModeCount().execute {
                onSuccess { view?.showClosedMode(localStorage.isHiddenModeEnabled, it) }
                onError { view?.showNetworkError() }
            }
        } else {
            view?.hideDriverMode()
        }
    }

    /**
     * The block is hidden when sending_dest_enabled is not 1. With skills on, the current group
     * must list DEST_SENDING. A null group or null features counts as not available, and no travel
     * count is loaded then.
     */
    private fun checkSector() {
        val visible = sharedPreferences.getInt("sending_dest_enabled", 0) == 1
        if (!visible) {
            view?.hideSector()
            return
        }
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            val currentGroup = localStorage.skill!!.getCurrentGroup(localStorage.skillGroups)
            val destSendingPossibility = currentGroup?.features?.find {
                it == PossibilityType.DEST_SENDING
            }
            val destSendingAvailable = destSendingPossibility != null
            view?.showAvailableSector(destSendingAvailable)
            if (!destSendingAvailable) {
                return
            }
        }
        getSectorAvailableTravels()
    }



    private fun getSectorAvailableTravels() {
        // On TimeoutException the method calls itself again, so each new request is added to
        // disposables. Any other error hides the progress and reports a network error.
        disposables.add(facade.getSectorTravels().compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onStart { view?.showSectorCountProgress(true) }
            onSuccess {
                view?.showSectorCountProgress(false)
                // Only templates marked checked are shown alongside the travel count.
                val checked = localStorage.templates.filter { it.checked }
                view?.showTemplates(checked)
                view?.showSectorTravels(it)
            }
            onError {
                if (it is TimeoutException) {
                    getSectorAvailableTravels()
                } else {
                    view?.showSectorCountProgress(false)
                    view?.showNetworkError()
                }
            }
        })
    }

    /**
     * Stays true until loadRadiusValues succeeds or fails with a non-timeout error. While it is
     * true, checkRadius does not call getRadius. If the radius feature flag is off, it is never
     * cleared.
     */
    private var isLoadRadius = true

    private fun checkRadius() {
        val enabled = sharedPreferences.getString("driver_skill_enabled", "0") == "1"
        // When skills are on but the current group has no individual radius, a notice is shown.
        // The notice is increase_skill for an activated skill and after_skill_activation
        // otherwise. getRadius still runs afterwards.
        if (enabled && !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)) {
            val message = if (localStorage.skill!!.isActivated) R.string.increase_skill
            else R.string.after_skill_activation
            view?.showNotAvailableRadius(message)
        }
        if (!isLoadRadius) {
            getRadius()
        }
    }

    private fun loadRadiusValues() {
        if (sharedPreferences.getString("sending_round_individual_kring_enabled", "0") != "1") {
            view?.hideRadius()
            return
        }
        disposables.add(facade.getRadiusValues().compose(RxUtil.repeatSingleIfIOException(3000)).execute {
            onSuccess {
                val radiusList = ArrayList<RadiusEntity>()
                // This keeps the locally selected radius across reloads by matching on type.
                // Example: the stored checked type is X and the server returns [A, X, B]; the
                // stored list becomes [A unchecked, X checked, B unchecked]. With no local
                // selection, the server list is stored unchanged.
                val locLRadius = localStorage.radiusList2.firstOrNull {
                    it.status == RadiusSelected.CHECKED
                }
                if (locLRadius != null) {
                    it.forEach { item ->
                        if (locLRadius.type == item.type) {
                            val status = RadiusSelected.CHECKED
                            radiusList.add(item.copy(status = status))
                        } else {
                            val status = RadiusSelected.UNCHECKED
                            radiusList.add(item.copy(status = status))
                        }
                    }
                    localStorage.radiusList2 = radiusList
                } else {
                    localStorage.radiusList2 = it
                }
                view?.showRadiusProgress(false)
                // The flag is cleared before getRadius so that later onResume calls also refresh
                // the radius view.
                isLoadRadius = false
                getRadius()
            }
            onError {
                if (it is TimeoutException) {
                    loadRadiusValues()
                } else {
                    view?.showRadiusProgress(false)
                    view?.showNetworkError()
                    isLoadRadius = false
                }
            }
            onStart {
                view?.showRadiusProgress(true)
            }
        })
    }

    /**
     * An empty list returns without touching the view, and findDefaultRadius relies on this
     * because it indexes the last element. When skills force a common radius, any current choice
     * is replaced by the default. Otherwise the default is applied only if nothing is checked.
     * Status changes are made in place on the entities of localStorage.radiusList2.
     */
    private fun getRadius() {
        val radiusList = localStorage.radiusList2
        if (radiusList.isEmpty()) {
            return
        }
        var locLRadius = radiusList.firstOrNull {
            it.status == RadiusSelected.CHECKED
        }
        val isSkillCommonRadius =
            sharedPreferences.getString("driver_skill_enabled", "0") == "1"
                    && !localStorage.skill!!.isGroupIndividualRadius(localStorage.skillGroups)
        if (isSkillCommonRadius) {
            locLRadius?.status = RadiusSelected.UNCHECKED
            findDefaultRadius(radiusList)
        } else {
            if (locLRadius == null) {
                findDefaultRadius(radiusList)
            }
        }
        view?.onRadiusValues(radiusList)
    }

    // Checks the default radius from the settings, either by distance or by size
    private fun findDefaultRadius(radiusList: List<RadiusEntity>) {
        // In distance mode, the float default is truncated to an int. Example: distances [1, 3, 5]
        // and default 4.0 give 4, so the entry with distance 5 is checked. A default of 7 exceeds
        // the last distance, so the last entry is checked.
        val isDistance = sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1
        if (isDistance) {
            val defaultDistance = sharedPreferences.getFloat(
                "sending_round_individual_kring_default_distance", 0f
            ).toInt()
            if (radiusList[radiusList.size - 1].distance < defaultDistance) {
                radiusList[radiusList.size - 1].status = RadiusSelected.CHECKED
            } else {
                radiusList.firstOrNull {
                    it.distance >= defaultDistance
                }?.status = RadiusSelected.CHECKED
            }
        } else {
            // In size mode, the default string ("2" if unset) must parse as an int, and every
            // value must be non-null. Example: values [1, 2, 3] with default 2 check the entry
            // with value 2. Values [1] with default 2 fall back to the last entry.
            val defaultSize = sharedPreferences.getString(
                "sending_round_individual_kring_default_size", "2"
            )?.toInt()!!
            if (radiusList[radiusList.size - 1].value!! >= defaultSize) {
                radiusList.firstOrNull {
                    it.value!! >= defaultSize
                }?.status = RadiusSelected.CHECKED
            } else {
                radiusList[radiusList.size - 1].status = RadiusSelected.CHECKED
            }

        }
    }

    /**
     * On failure, the view is redrawn from the stored list, so the selection shown goes back to
     * the saved one. On success, only the entry whose type matches is checked, the list is stored,
     * and other listeners get onRadiusUpdate.
     */
    fun updateRadius(radiusEntity: RadiusEntity) {
        disposables.add(facade.updateRadius(radiusEntity).execute {
            onStart { view?.showRadiusProgress(true) }
            onError {
                view?.showRadiusProgress(false)
                view?.onRadiusValues(localStorage.radiusList2)
                view?.showNetworkError()
            }
            onComplete {
                val radiusList = ArrayList<RadiusEntity>()
                localStorage.radiusList2.forEach {
                    if (radiusEntity.type == it.type) {
                        radiusList.add(it.copy(status = RadiusSelected.CHECKED))
                    } else {
                        radiusList.add(it.copy(status = RadiusSelected.UNCHECKED))
                    }
                    view?.showRadiusProgress(false)
                }
                localStorage.radiusList2 = radiusList
                view?.onRadiusValues(localStorage.radiusList2)
                appEvents.notifyListeners {
                    onRadiusUpdate(radiusEntity)
                }
            }
        })
    }



    /**
     * Branches are tried in order and the first match wins. The queue flag must be the string "1",
     * with "" as the default. The long condition matches when both isMagnetEnable and
     * isSendingQueueEnable are non-null and at least one is false. In that case, any intercity,
     * by-the-city or hidden-mode trip selects the by-city-or-intercity message.
     */
    private fun checkSendQueue() {
        val visible = sharedPreferences.getString("sending_queue_enabled", "") == "1"
        when {
            !visible -> view?.hideSendQueue()
            !localStorage.isOnline -> view?.showEnableMagnetToSendQueue(R.string.not_active_magnet_prompt)
            !stateRepo.getDriverCabState().isSendingActive -> view?.showEnableMagnetToSendQueue(R.string.not_active_online_prompt)
            localStorage.driverState.isMagnetEnable == true && localStorage.driverState.isSendingQueueEnable == false ||
                    localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == true ||
                    localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == false && localStorage.driverState.isSendingQueueMuted ||
                    localStorage.driverState.isMagnetEnable == false && localStorage.driverState.isSendingQueueEnable == false && localStorage.driverState.isSendingQueueMuted == false -> {
                val trip = repository.trips.firstOrNull { it.tripRequest.isIntercity
                        || it.tripRequest.isByTheCity || it.isHiddenMode}
                if (trip != null) {
                    view?.showNotAvailableQueueByCityOrIntercity()
                } else {
                    view?.showNotAvailableQueue()
                }
            }
            // The switch is offered only when there is at least one trip, and it shows the inverse
            // of the muted flag.
            repository.trips.isEmpty() -> view?.showNotActiveOrder()
            else -> view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
        }
    }

    /**
     * The click proceeds only when the switch asks for a change. Example: muted is true and
     * isChecked is true, so the queue is unmuted. Unmuting is always allowed, but muting needs
     * sending_queue_allow_mute equal to 1.
     */
    fun onEnableQueueClick(isChecked: Boolean) {
        if (localStorage.isSendingQueueMuted != isChecked) return
        if (isChecked) {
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
     * Muting the queue calls enableMute. On both success and error, the switch is redrawn from the
     * stored mute flag and not from the requested value.
     */
    private fun disableQueue() {
        disposables.add(facade.enableMute().execute {
            onStart {
                view?.showQueueProgress(true)
            }
            onComplete {
                view?.showQueueProgress(false)
                view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
            }
            onError {
                view?.showQueueProgress(false)
                view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
                view?.showNetworkError()
            }
        })
    }

    /**
     * This mirrors disableQueue, using disableMute to unmute.
     */
    private fun enableQueue() {
        disposables.add(facade.disableMute().execute {
            onStart {
                view?.showQueueProgress(true)
            }
            onComplete {
                view?.showQueueProgress(false)
                view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
            }
            onError {
                view?.showQueueProgress(false)
                view?.enabledSendQueue(!localStorage.isSendingQueueMuted)
                view?.showNetworkError()
            }
        })
    }

    fun onDisableMagnetClick() {
        // The method stops only when the state is known to be inactive. A null state value still
        // sends the request. On error only the progress is hidden, and the switch is left as it
        // was.
        if (stateRepo.driverCabStateSubject.value?.isSendingActive == false) return
        disposables.addAll(facade.disableMagnet().execute {
            onStart { view?.showMagnetProgress(true) }
            onError { view?.showMagnetProgress(false) }
            onComplete {
                view?.showMagnetProgress(false)
                view?.enabledMagnet(false)
            }
        })
    }

    fun onEnableMagnetClick() {
        // After a successful enable, the queue is re-checked because its availability depends on
        // the magnet being active.
        if (stateRepo.driverCabStateSubject.value?.isSendingActive == true) return
        disposables.addAll(facade.enableMagnet().execute {
            onStart { view?.showMagnetProgress(true) }
            onError { view?.showMagnetProgress(false) }
            onComplete {
                view?.showMagnetProgress(false)
                view?.enabledMagnet(true)
                checkSendQueue()
            }
        })
    }
}
