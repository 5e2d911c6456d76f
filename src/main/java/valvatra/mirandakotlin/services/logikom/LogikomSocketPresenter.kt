/*
 * Connects the socket interactor's streams to the UI and to app-wide listeners. init subscribes to
 * three streams: message events, connection state and errors. Each subscription goes into the
 * inherited disposables, and onDestroy clears them. When an error arrives, the presenter shows a
 * dialog. If a cached driverVehicleState exists, it also reports the error to Sentry, and in both
 * cases it refetches the driver state. Both the cached state and the fetched state pass through
 * handlingDriverState. That method picks one view callback and notifies AppEvents listeners before
 * and, on the settled path, after the view update.
 */
package valvatra.mirandakotlin.services.logikom

import android.content.SharedPreferences
import android.os.Build
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.UnknownExeption
import valvatra.data.exeption.UnknownMessageResponseException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity
import valvatra.mirandakotlin.utils.SentryEventBuilder

@Singleton
class LogikomSocketPresenter @Inject constructor(
    val view: LogikomSocketView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents,
    val sharedPreferences: SharedPreferences
) : BasePresenter() {

    /**
     * Callbacks the presenter uses to drive the screen. handlingDriverState chooses among the
     * shift and session callbacks, and the error handler uses showDialogMessage.
     */
    interface LogikomSocketView {
        fun onConnect()
        fun onError(message: String)
        fun onSessionStart()
        fun onStartShiftResponse()
        fun onStartWorkingShift()
        fun onWaitingStartWorkingShift()
        fun onWaitingFinishWorkingShift(type: FinishReportActivity.ScreenType)
        fun onFinishWorkingShift()
        fun onActiveWorkingShift()
        fun onWashingStart()
        fun onSignal()
        fun onFinishSession()
        fun showToastMessage(res: Int)
        fun showDialogMessage(messageRes: Int)
        fun onRestStart()
    }

    /**
     * Each call adds three new subscriptions on top of any that already exist. Only onDestroy
     * removes them.
     */
    fun init() {
        getMessageEvent()
        getState()
        getError()
    }

    /**
     * The cached state is handled right away without a network call. When nothing is cached, the
     * presenter only asks the interactor to reconnect and makes no view call here.
     */
    fun getDriverInfo() {
        localStorage.driverVehicleState?.let { handlingDriverState(it) } ?: interactor.reconnect()
    }

    /**
     * ConnectionStateListener receives every connection-state update and holds this presenter, so
     * it can call back into it.
     */
    private fun getState() {
        disposables.add(interactor.getSocketState().execute {
            onNext(ConnectionStateListener(presenter = this@LogikomSocketPresenter))
        })
    }

    /**
     * Only SessionAlreadyExists and UnknownExeption, including its subclasses, get a response. Any
     * other error value emitted through onNext is ignored. A failure of the error stream itself
     * only shows the generic error dialog.
     */
    private fun getError() {
        disposables.add(interactor.getError().execute {
            onNext {
                if (it is SessionAlreadyExists) {
                    view.showDialogMessage(R.string.error_session_exists)
                    // The Sentry report is sent only when a driver state is cached, and that state
                    // is attached as the body extra.
                    localStorage.driverVehicleState?.let { data ->
                        Sentry.captureEvent(SentryEventBuilder()
                            .withMessage(SessionAlreadyExists::class.java.simpleName)
                            .withLevel(SentryLevel.WARNING)
                            .withExtra("api", Build.VERSION.SDK_INT)
                            .withExtra("class", LogikomSocketPresenter::class.java.simpleName)
                            .withExtra("manufacturer", Build.MANUFACTURER)
                            .withExtra("method", ::getError.name)
                            .withExtra("request_body", "empty")
                            .withExtra("cabId", localStorage.cabId ?: "")
                            .withExtra("errorMessage(body)", data.toString())
                            .build())
                    }
                    // After a rejected session, the state is fetched from the server so the screen
                    // resyncs with it.
                    getActualState()
                } else if (it is UnknownExeption) {
                    // Only UnknownMessageResponseException carries a response. Any other
                    // UnknownExeption records "empty" instead.
                    val responseMessage = if (it is UnknownMessageResponseException) it.response.toString() else "empty"

                    view.showDialogMessage(R.string.unknown_error)
                    localStorage.driverVehicleState?.let {data ->
                        Sentry.captureEvent(SentryEventBuilder()
                            .withMessage(UnknownExeption::class.java.simpleName)
                            .withLevel(SentryLevel.WARNING)
                            .withExtra("api", Build.VERSION.SDK_INT)
                            .withExtra("class", LogikomSocketPresenter::class.java.simpleName)
                            .withExtra("manufacturer", Build.MANUFACTURER)
                            .withExtra("method", ::getError.name)
                            .withExtra("request_body", "empty")
                            .withExtra("message_response", responseMessage)
                            .withExtra("cabId", localStorage.cabId ?: "")
                            .withExtra("errorMessage(body)", data.toString())
                            .build())
                    }
                    // This path also resyncs with a fresh driver state after the dialog is shown.
                    getActualState()
                }
            }
            onError { view.showDialogMessage(R.string.error) }
        })
    }

     /**
      * This is a single-result fetch, and the result goes through the same path as cached state.
      * This block registers no failure handler.
      */
     fun getActualState() {
        disposables.add(
            interactor.getDriverState().execute {
                onSuccess { event ->
                    handlingDriverState(event)
                }
            }
        )
     }

    /**
     * Every socket message is handed to LogikomSocketMessageEventHandler, which gets this
     * presenter so it can call back into it.
     */
    fun getMessageEvent() {
        disposables.add(interactor.getMessageEvent().execute {
            onNext(LogikomSocketMessageEventHandler(socketPresenter = this@LogikomSocketPresenter))
        })
    }

    /**
     * Finds the first target of type BASE, then removes every target with that id. For example,
     * [A(id 1, BASE), B(id 2)] becomes [B]. When no BASE target exists, storage is not written.
     */
    internal fun deletePauseTarget() {
        val baseTarget = localStorage.targets.find { it.type ==  RoboEventEntity.TargetType.BASE }
        if(baseTarget != null) {
            localStorage.targets = localStorage.targets.filter { it.id != baseTarget.id }
        }
    }

     internal fun handlingDriverState(driverStateEvent: DriverStateEventEntity) {
        // Listeners are told to refresh before any branch runs, even when the method returns
        // early.
        appEvents.notifyListeners(RefreshStateListener)
        if (driverStateEvent.workingShift.isFinishing) {
            view.onWaitingFinishWorkingShift(type = FinishReportActivity.ScreenType.REQUEST_FINISH_SHIFT)
        } else {
            if(driverStateEvent.driverRequests.isNotEmpty()) {
                // findLast returns the last matching request in list order. Here only whether one
                // exists affects the outcome.
                val finishingWorkingShift = driverStateEvent.driverRequests.findLast { it.type == SessionTypeEntity.FINISH_WORKING_SHIFT }
                val startWorkingShift = driverStateEvent.driverRequests.findLast { it.type == SessionTypeEntity.START_WORKING_SHIFT }

                // A pending start request takes precedence over a pending finish request
                if (startWorkingShift != null) {
                    view.onWaitingStartWorkingShift()
                    return
                } else if (finishingWorkingShift != null) {
                    view.onWaitingFinishWorkingShift(type = FinishReportActivity.ScreenType.LOADING)
                    return
                }
            }
            // A non-empty shift id leads to the working-shift screen. Otherwise the session-start
            // screen is shown.
            if (driverStateEvent.workingShift.id != "") {
                view.onStartWorkingShift()
            } else {
                view.onSessionStart()
            }
            // This is reached only when the shift is not finishing and no start or finish request
            // is pending.
            appEvents.notifyListeners(DriverStateDoneListener)
        }
    }

    fun disconnect() {
        interactor.disconnect()
    }

    fun reconnect() {
        interactor.reconnect()
        // Listeners are notified as soon as the interactor call returns.
        appEvents.notifyListeners(ReconnectListener)
    }

    fun onDestroy() {
        // Clearing stops all three streams. No updates reach the view until init subscribes again.
        disposables.clear()
    }
}
