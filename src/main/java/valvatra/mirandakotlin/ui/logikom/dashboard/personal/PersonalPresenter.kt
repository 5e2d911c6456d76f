/*
 * Drives the driver's personal dashboard panel. It relays app-wide events (messages, errors,
 * screen closes, pause changes, shift counters) from AppEvents to PersonalView, and picks the
 * rest, washing or refill UI from the driver vehicle state held in LocalStorage. Construction
 * registers the presenter as a listener and starts the expense and rest list socket requests, all
 * kept in the inherited disposables that onDestroy clears. The check*Status methods route the
 * latest request of a session type to a menu, a disabled dialog, or a resume path through
 * startRest or startWashing. The get*Info and getActivePause methods render current timers from
 * storage.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.DriverPauseStatusEntity
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class PersonalPresenter @Inject constructor(
    val view: PersonalView,
    val socketInteractor: SocketInteractor,
    val appEvents: AppEvents,
    val localStorage: LocalStorage
) :
    BasePresenter(), AppEvents.Listener {

    /**
     * The listener's disposable joins the same set as the list requests, so onDestroy clears the
     * registration together with the network work.
     */
    init {
        val disposableAppEvents = appEvents.addListener(this)
        disposables.addAll(disposableAppEvents)
        getList()

    }

    /**
     * Work runs on the io scheduler and callbacks on the main thread. Supplying an error consumer
     * keeps a failure from reaching RxJava's global error handler.
     */
    fun getList() {
        // Results and errors are ignored here
        disposables.add(socketInteractor.getExpenseList().
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({


            }, {

            }))

        disposables.add(socketInteractor.getRestList().
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({


            }, {

            }))


    }

    /**
     * Delegates straight to the interactor: nothing is subscribed or added to disposables here.
     */
    fun requestToRefueling() {
        socketInteractor.requestToRefueling()
    }

    override fun onMessageLogikom(message: MessageInfo) {
        super.onMessageLogikom(message)
        view.onMessage(message)
    }

    override fun onError(message: String) {
        super.onError(message)
        view.onError(message)
    }

    /**
     * Only closing DASHBOARD is forwarded to the view; any other screen is ignored.
     */
    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        when (screen) {
            Screens.DASHBOARD -> {
                view.onCloseScreen()
            }
            else -> {
            }
        }
    }

    /**
     * One event refreshes both rest and washing, since each reads its own part of the stored
     * driver vehicle state.
     */
    override fun onRestOrWashingStart() {
        super.onRestOrWashingStart()
        getRestInfo()
        getWashingInfo()
    }

    /**
     * Checks refill, rest and washing in that order and sends one message per type that has a
     * request, so the view gets zero to three calls. CONFIRMED maps to ACCEPTED with the "start"
     * text; any other status maps to REQUEST. Example: rest CONFIRMED and washing WAITING_CANCEL
     * give REST/ACCEPTED, then WASHING/REQUEST.
     */
    fun refreshRequestState() {
        socketInteractor.getRequest(SessionTypeEntity.VEHICLE_REFILL)?.let {
            val info = when (it.status) {
                RequestState.CONFIRMED -> {
                    MessageInfo(
                        TopicType.REFILL,
                        MessageType.ACCEPTED,
                        R.string.message_request_start_refill
                    )
                }
                else -> {
                    MessageInfo(
                        TopicType.REFILL,
                        MessageType.REQUEST,
                        R.string.message_request_for_refill
                    )
                }
            }
            view.onMessage(info)
        }
        socketInteractor.getRequest(SessionTypeEntity.START_DRIVER_REST)?.let {
            val info = when (it.status) {
                RequestState.CONFIRMED -> {
                    MessageInfo(
                        TopicType.REST,
                        MessageType.ACCEPTED,
                        R.string.message_request_start_rest
                    )
                }
                else -> {
                    MessageInfo(
                        TopicType.REST,
                        MessageType.REQUEST,
                        R.string.message_request_for_rest
                    )
                }
            }
            view.onMessage(info)
        }
        socketInteractor.getRequest(SessionTypeEntity.VEHICLE_WASHING)?.let {
            val info = when (it.status) {
                RequestState.CONFIRMED -> {
                    MessageInfo(
                        TopicType.WASHING,
                        MessageType.ACCEPTED,
                        R.string.message_request_start_washing
                    )
                }
                else -> {
                    MessageInfo(
                        TopicType.WASHING,
                        MessageType.REQUEST,
                        R.string.message_request_for_washing
                    )
                }
            }
            view.onMessage(info)
        }
    }

    override fun onWorkingShiftTripCounterEvent(entity: WorkingShiftTripCounterEventEntity) {
        super.onWorkingShiftTripCounterEvent(entity)
        view.workingStateShift(entity)
    }

    override fun onDriverPauseStart(driverPause: ActiveDriverPauseEntity) {
        view.onDriverPauseStart(driverPause)
    }

    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Substitutes a blank entity ("", 0, 0.0) when nothing is stored, so the view is always called
     * with a non-null entity.
     */
    fun getShiftInfo() {
        val shift = localStorage.counterEvent
        when {
            shift != null -> view.workingStateShift(shift)
            else -> view.workingStateShift(WorkingShiftTripCounterEventEntity("", 0, 0.0))
        }

    }

    /**
     * findLast takes the last matching request in list order. CONFIRMED resumes through startRest,
     * WAITING_CANCEL shows a blocking dialog, and any other status or no request shows the menu. A
     * null driverVehicleState shows nothing at all.
     */
    fun checkRelaxStatus() {
        localStorage.driverVehicleState?.let {
            val request = it.driverRequests.findLast { it.type == SessionTypeEntity.START_DRIVER_REST }
            when {
                request != null -> {
                    when (request.status) {
                        RequestState.CONFIRMED -> startRest()
                        RequestState.WAITING_CANCEL -> {
                            view.showDisableDialog(R.string.waiting_rest_confirmed)
                        }
                        else -> view.showRelaxMenu()
                    }
                }
                else -> view.showRelaxMenu()
            }
        }
    }

    fun checkWashingStatus() {
        localStorage.driverVehicleState?.let {
            val request = it.driverRequests.findLast { it.type == SessionTypeEntity.VEHICLE_WASHING }
            when {
                request != null -> {
                    when (request.status) {
                        RequestState.CONFIRMED -> startWashing()
                        RequestState.WAITING_CANCEL -> view.showDisableDialog(R.string.waiting_washing_confirmed)
                        else -> view.showWashingMenu()
                    }
                }
                else -> view.showWashingMenu()
            }
        }
    }

    /**
     * Unlike rest and washing there is no CONFIRMED branch, so a confirmed refill still opens the
     * refill menu.
     */
    fun checkRefillStatus() {
        localStorage.driverVehicleState?.let {
            val request = it.driverRequests.findLast { it.type == SessionTypeEntity.VEHICLE_REFILL }
            when {
                request != null -> {
                    when (request.status) {
                        RequestState.WAITING_CANCEL -> {
                            view.showDisableDialog(R.string.waiting_refill_confirmed)
                        }
                        else -> view.showRefillMenu()
                    }
                }
                else -> view.showRefillMenu()
            }
        }
    }

    /**
     * Requires driverVehicleState to be non-null, or the !! throws. When reached from
     * checkRelaxStatus, that state was non-null at the check. An empty active rest id means no
     * rest is running, so the menu is shown instead of resuming.
     */
    fun startRest() {
        if (
            localStorage.driverVehicleState!!.activeDriverRest.id == ""
        ) {
            view.showRelaxMenu()
        } else {
            view.resumeRest()
        }
    }

    override fun onDriverPauseParking() {
        super.onDriverPauseParking()
        view.onDriverPauseParking()
    }

    override fun onDriverPauseFinished() {
        view.onDriverPauseFinishedOrCanceled()
    }

    override fun onDriverPauseCanceled() {
        view.onDriverPauseFinishedOrCanceled()
    }

    /**
     * Same rule as startRest, applied to activeVehicleWashing: it needs a non-null state, and an
     * empty id falls back to the washing menu.
     */
    fun startWashing() {
        if (
            localStorage.driverVehicleState!!.activeVehicleWashing.id == ""
        ) {
            view.showWashingMenu()
        } else {
            view.resumeWashing()
        }
    }

    /**
     * Shows nothing when driverVehicleState is null.
     */
    fun getRestInfo() {
        val entity = localStorage.driverVehicleState
        // With a null entity the ?. chain yields null, which is not equal to "", so the first
        // branch is skipped and the second fails its check. A non-empty id shows the timer from
        // startedAt and duration.
        when {
            entity?.activeDriverRest?.id == "" -> view.onRestHide()
            entity != null -> view.onRestTime(
                entity.activeDriverRest.startedAt,
                entity.activeDriverRest.duration
            )
        }
    }

    /**
     * Shows nothing when driverVehicleState is null, as getRestInfo does.
     */
    fun getWashingInfo() {
        val entity = localStorage.driverVehicleState
        when {
            entity?.activeVehicleWashing?.id == "" -> view.onWashingHide()
            // Only the timestamp is passed; the value onWashingTime returns is discarded.
            entity != null -> view.onWashingTime(entity.activeVehicleWashing.timeStamp)
        }
    }

    /**
     * Shows nothing when driverVehicleState is null, as getRestInfo does. Any pause status other
     * than STARTED is shown as finished or canceled.
     */
    fun getActivePause() {
        val driverVehicleEntity = localStorage.driverVehicleState
        // The elvis return leaves early when either the state or its active pause is absent.
        val driverPause = driverVehicleEntity?.activeDriverPause ?: return
        when {
            driverPause.driverPauseStatus == DriverPauseStatusEntity.STARTED -> {

                view.onDriverPauseStart(driverPause)
            }
            else -> {
                view.onDriverPauseFinishedOrCanceled()
            }
        }
    }
}
