/*
 * Presenter for a dialog that handles refueling, washing and driver-rest requests. It reads the
 * cached driverVehicleState from LocalStorage to pick which menu the view shows. It sends start
 * and cancel calls through SocketInteractor and, on success, broadcasts a MessageInfo or start
 * event through AppEvents before closing the dialog. Every subscription, including the AppEvents
 * registration made in init, goes into the inherited disposables, which onDestroy clears. Call
 * init before the dialog is used so refresh events reach it, and call onDestroy when it goes away.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.WashingTimeException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

/**
 * Also acts as an AppEvents listener, so other screens can make it refresh through onRefreshState.
 */
class RequestRefuelingPresenter @Inject constructor(
    val view: RequestRefuelingView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    fun init() {
        // The registration's return value is kept in disposables, so onDestroy clears it along
        // with any pending requests.
        disposables.add(appEvents.addListener(this))
    }

    fun requestToRefueling() {
        // Unlike the cancel methods, this call needs no cached state or existing request; it
        // always fires.
        disposables.add(interactor.requestToRefueling().execute {
            onSuccess {
                appEvents.notifyListeners {
                    onMessageLogikom(
                        MessageInfo(TopicType.REFILL, MessageType.REQUEST, R.string.message_request_for_refill)
                    )
                }
                view.onCloseDialog()
            }
            onStart { view.onLoading() }
            onError {
                // Only a TimeoutException shows a toast; any other error just closes the dialog
                // without a message.
                when (it) {
                    is TimeoutException -> view.showToast(R.string.internet_error)
                }
                view.onCloseDialog()
            }
        })
    }

    fun cancelRefueling() {
        // If there is no cached state or no VEHICLE_REFILL request, nothing happens: no loading,
        // no network call and the dialog stays open. The state value itself is only used as a
        // gate.
        localStorage.driverVehicleState?.let {
            interactor.getRequest(SessionTypeEntity.VEHICLE_REFILL)?.let { session ->
                disposables.add(interactor.cancelRefueling(session.id).execute {
                    onSuccess {
                        appEvents.notifyListeners {
                            onMessageLogikom(
                                MessageInfo(TopicType.REFILL, MessageType.CANCELED, R.string.message_cancel_start_refill)
                            )
                        }
                        view.onCloseDialog()
                    }
                    onStart { view.onLoading() }
                    onError {
                        when (it) {
                            is TimeoutException -> view.showToast(R.string.internet_error)
                        }
                        view.onCloseDialog()
                    }
                })
            }
        }
    }

    fun getStateRefueling() {
        localStorage.driverVehicleState?.let {
            // Taking current request which was made for action Refueling
            val currentRequest = it.driverRequests.lastOrNull { request ->
                request.type == SessionTypeEntity.VEHICLE_REFILL
            }
            // WAITING and CONFIRMED get their menus; any other status leaves the view untouched,
            // while having no refill request at all shows the default menu. A null cached state
            // also leaves the view untouched.
            if (currentRequest != null) {
                when (currentRequest.status) {
                    RequestState.WAITING -> view.showWaitingMenu()
                    RequestState.CONFIRMED -> view.showConfirmedMenu()
                    else -> {}
                }
            } else {
                view.showDefaultMenu()
            }
        }

    }

    fun getStateWashing() {
        localStorage.driverVehicleState?.let {
            // lastOrNull keeps the most recent match. For example, requests [WASHING waiting,
            // REFILL, WASHING confirmed] give the confirmed one.
            val currentRequest = it.driverRequests.lastOrNull { request ->
                request.type == SessionTypeEntity.VEHICLE_WASHING
            }

            // An active washing id takes priority over any request status, so a running washing
            // always shows the started menu even if a later request is waiting.
            if (it.activeVehicleWashing.id != "") {
                view.showStartedMenu()
            } else {
                if (currentRequest != null) {
                    when (currentRequest.status) {
                        RequestState.WAITING -> view.showWaitingMenu()
                        RequestState.CONFIRMED -> view.showConfirmedMenu()
                        else -> {}
                    }
                } else {
                    view.showDefaultMenu()
                }
            }
        }
    }

    fun getStateRest() {
        localStorage.driverVehicleState?.let {
            val currentRequest = it.driverRequests.lastOrNull { request ->
                request.type == SessionTypeEntity.START_DRIVER_REST
            }

            // Same priority as in getStateWashing: an active rest wins over the START_DRIVER_REST
            // request status.
            if (it.activeDriverRest.id != "") {
                view.showStartedMenu()
            } else {
                if (currentRequest != null) {
                    when (currentRequest.status) {
                        RequestState.WAITING -> view.showWaitingMenu()
                        RequestState.CONFIRMED -> view.showConfirmedMenu()
                        else -> {}
                    }
                } else {
                    view.showDefaultMenu()
                }
            }
        }
    }

    fun startWashing() {
        // Requires a non-null cached state; the !! throws before any view call if it is missing.
        val washingResponse = localStorage.driverVehicleState!!
        // The server is contacted only when no washing is active. Otherwise the else branch just
        // moves the view to the started state.
        if (washingResponse.activeVehicleWashing.id == "") {
            localStorage.driverVehicleState?.let {
                // Unlike the other actions, this subscribes directly on io and the main thread
                // instead of using execute. It maps specific domain exceptions to dialog messages
                // rather than toasting timeouts.
                interactor.getRequest(SessionTypeEntity.VEHICLE_WASHING)?.let { session ->
                    disposables.add(
                        interactor.startWashing(session.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess { view.onLoading() }
                            .subscribe({
                                // Listeners hear about the start before the view switches to its
                                // started washing state and the dialog closes.
                                appEvents.notifyListeners { onRestOrWashingStart() }
                                view.onStartWashing()
                                view.onCloseDialog()
                            }, { e ->
                                when (e) {
                                    is FinishShiftDriverRequestExists -> {
                                        // Exceptions not listed in this when, including
                                        // TimeoutException, show no message, but the dialog is
                                        // still closed below.
                                        view.showDialogMessage(R.string.driver_requests_exist)
                                    }
                                    is FinishShiftValidation -> {
                                        view.showDialogMessage(R.string.odometer_error)
                                    }
                                    is DriverRestValidationValidation -> {
                                        view.showDialogMessage(R.string.rest_limit)
                                    }
                                    is StartWashingTimeException -> {
                                        view.showDialogMessage(R.string.washing_time)
                                    }
                                    is OdometerValidation -> {
                                        view.showDialogMessage(R.string.start_odometer_error)
                                    }
                                    is WashingTimeException -> {
                                        view.showDialogMessage(R.string.start_wahing_time)
                                    }
                                    is SessionAlreadyExists -> {
                                        // This branch is reached only when the cached state showed
                                        // no active washing, yet the server reports an existing
                                        // session.
                                        view.showDialogMessage(R.string.error_session_exists)

                                        // The cached state's string form is sent to Sentry to
                                        // record the mismatch, and then the driver state is
                                        // requested from the interactor.
                                        localStorage.driverVehicleState?.let {
                                            Sentry.captureMessage("$it")
                                        }
                                        interactor.getDriverState()
                                    }
                                }

                                // Runs after every error branch, so the dialog closes whether or
                                // not a message was shown.
                                view.onCloseDialog()
                            })
                    )
                }
            }
        } else {
            view.onStartWashing()
            view.onCloseDialog()
        }

    }

    fun startRest() {
        // Same non-null precondition as startWashing, and the same skip of the network call when a
        // rest is already active.
        val waitingResponse = localStorage.driverVehicleState!!
        if (waitingResponse.activeDriverRest.id == "") {
            localStorage.driverVehicleState?.let {
                interactor.getRequest(SessionTypeEntity.START_DRIVER_REST)?.let { session ->
                    disposables.add(interactor.startRest(session.id).execute {
                        onSuccess {
                            appEvents.notifyListeners { onRestOrWashingStart() }
                            view.onStartRest()
                            view.onCloseDialog()
                        }
                        onStart { view.onLoading() }
                        onError {
                            when (it) {
                                is TimeoutException -> view.showToast(R.string.internet_error)
                            }
                            view.onCloseDialog()
                        }
                    })
                }
            }
        } else {
            // A rest is already running, so the view goes straight to its started state without
            // any request.
            view.onStartRest()
            view.onCloseDialog()

        }

    }

    fun cancelWashing() {
        localStorage.driverVehicleState?.let {
            // Without a cached state or a VEHICLE_WASHING request, nothing happens and the dialog
            // stays open.
            interactor.getRequest(SessionTypeEntity.VEHICLE_WASHING)?.let { session ->
                disposables.add(interactor.cancelWashing(session.id).execute {
                    onSuccess {
                        appEvents.notifyListeners {
                            onMessageLogikom(
                                MessageInfo(TopicType.WASHING, MessageType.CANCELED, R.string.message_cancel_start_washing)
                            )
                        }
                        view.onCloseDialog()
                    }
                    onStart { view.onLoading() }
                    onError {
                        when (it) {
                            is TimeoutException -> view.showToast(R.string.internet_error)
                        }
                        view.onCloseDialog()
                    }
                })
            }
        }


    }

    fun onTypeEntitySelected(type: DriverExpenseTypeEntity) {
        // Types that require an item photo open the rinse-aid screen; all other types open the
        // plain expense screen.
        if (type.requireItemPhoto) {
            view.openRinseAid(type)
        } else {
            view.openExpense(type)
        }
    }

    /**
     * Works for any session type. It cancels the latest request of that type, looked up through
     * the interactor, using RequestIdType.CANCEL_CONFIRMED.
     */
    fun cancelConfirmed(type: SessionTypeEntity) {
        localStorage.driverVehicleState?.let {
            interactor.getRequest(type)?.let { session ->
                disposables.add((
                    interactor.cancelConfirmed(session.id, RequestIdType.CANCEL_CONFIRMED, type)
                ).execute {
                    onSuccess {
                        // Picks the topic and text from the type. Any type other than refill,
                        // washing or rest falls back to the rest message. Every branch sends
                        // MessageType.REQUEST.
                        when (type) {
                            SessionTypeEntity.VEHICLE_REFILL -> appEvents.notifyListeners {
                                onMessageLogikom(
                                    MessageInfo(TopicType.REFILL, MessageType.REQUEST, R.string.message_cancel_confirmed_refill)
                                )
                            }
                            SessionTypeEntity.VEHICLE_WASHING -> appEvents.notifyListeners {
                                onMessageLogikom(
                                    MessageInfo(TopicType.WASHING, MessageType.REQUEST, R.string.message_cancel_confirmed_washing)
                                )
                            }
                            SessionTypeEntity.START_DRIVER_REST -> appEvents.notifyListeners {
                                onMessageLogikom(
                                    MessageInfo(TopicType.REST, MessageType.REQUEST, R.string.message_cancel_confirmed_rest)
                                )
                            }
                            else -> appEvents.notifyListeners {
                                onMessageLogikom(
                                    MessageInfo(TopicType.REST, MessageType.REQUEST, R.string.message_cancel_confirmed_rest)
                                )
                            }
                        }
                        view.onCloseDialog()
                    }
                    // Same handling as the other actions: toast only on timeout, then close in
                    // every case.
                    onError {
                        when (it) {
                            is TimeoutException -> view.showToast(R.string.internet_error)
                        }
                        view.onCloseDialog()
                    }
                    onStart { view.onLoading() }
                })
            }
        }
    }

    fun cancelRestRequest() {
        localStorage.driverVehicleState?.let {
            // Needs both a cached state and a START_DRIVER_REST request; without either, nothing
            // is sent.
            interactor.getRequest(SessionTypeEntity.START_DRIVER_REST)?.let { session ->
                disposables.add(interactor.cancelRestRequest(session.id).execute {
                    onSuccess {
                        appEvents.notifyListeners {
                            onMessageLogikom(
                                MessageInfo(TopicType.REST, MessageType.CANCELED, R.string.message_cancel_start_rest)
                            )
                        }
                        view.onCloseDialog()
                    }
                    onStart { view.onLoading() }
                    onError {
                        when (it) {
                            is TimeoutException -> view.showToast(R.string.internet_error)
                        }
                        view.onCloseDialog()
                    }
                })
            }
        }
    }

    /**
     * AppEvents callback: the base class handling runs first, then the view reloads its state.
     */
    override fun onRefreshState() {
        super.onRefreshState()
        view.onRefreshState()
    }

    fun onDestroy() {
        // Disposes every pending request and the AppEvents registration added by init, so no
        // callback reaches the view after this.
        disposables.clear()
    }


    fun getState() {
        // Unlike onRefreshState, this skips the base-class handling and only asks the view to
        // refresh.
        view.onRefreshState()
    }
}
