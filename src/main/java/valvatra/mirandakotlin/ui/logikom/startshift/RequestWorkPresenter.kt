/*
 * Drives the start-of-shift screen: it opens a start-working-shift session on the server, uploads
 * and deletes that session's photos, and then submits the odometer reading to start work. init
 * registers the presenter with appEvents and, when a cached driver state exists, either removes an
 * existing start session and then opens a new one or opens one directly. The photo methods keep
 * the cached driver state in step with the server by rewriting the start session's image list
 * after each successful call. Every subscription goes into disposables, so onDestroy stops pending
 * work and detaches the listener.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.io.File
import javax.inject.Inject
import valvatra.data.RetryWithDelay
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.TinValidation
import valvatra.data.exeption.UnknownExeption
import valvatra.data.exeption.WashingTimeException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class RequestWorkPresenter @Inject constructor(
    val view: RequestWorkView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    fun init() {
        // The listener registration is held in disposables, so onDestroy also detaches it from
        // appEvents.
        disposables.addAll(
            appEvents.addListener(this)
        )
        // The session check runs after the listener is registered, so a session restart always
        // happens with the presenter already subscribed to app events.
        checkAlreadySession()
    }

    /**
     * Nothing happens without a cached driver state. If a start session already exists, a new one
     * is opened only after removeStartSession succeeds.
     */
    private fun checkAlreadySession() {
        if (localStorage.driverVehicleState != null) {
            val session =
                interactor.getSession(SessionTypeEntity.START_WORKING_SHIFT)
            if (session != null) removeStartSession(session.id)
            else startSession()
        }
    }

    private fun startSession() {
        // This flag is cleared on both paths into a new session: the direct start and the restart
        // after removal.
        localStorage.isMainActivityOpen = false
        disposables.add(
            interactor.startRefreshSession(StartSessionRequest(SessionTypeEntity.START_WORKING_SHIFT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .retryWhen(RetryWithDelay(3, 500))
                .subscribe({
                    // The view hears of success only. Errors other than UnknownExeption end
                    // silently, and onSessionLoad is never called for them.
                    view.onSessionLoad()
                }, {
                    if (it is UnknownExeption)
                        view.showDialogMessage(R.string.unknown_error)
                })
        )
    }

    /**
     * The session is found as the last START_WORKING_SHIFT entry in the cached activeSessions.
     * loadPhoto and removePhoto look it up through interactor.getSession instead. With no cached
     * state or no such session, the call does nothing and the view gets no callback.
     */
    fun requestToStartWork(mileage: Long) {
        val driverState = localStorage.driverVehicleState
        if (driverState != null) {
            val session = driverState.activeSessions.lastOrNull {
                it.type == SessionTypeEntity.START_WORKING_SHIFT
            }
            if (session != null) {
                disposables.add(
                    interactor.startWork(session.id, mileage)
                        .execute {
                            onStart {
                                view.onLoading()
                            }
                            onSuccess {
                                appEvents.notifyListeners {
                                    onRequestWorkingShift()
                                }
                            }
                            onError {
                                // onError runs for every failure before the type-specific dialog.
                                // Error types not listed below get only onError.
                                view.onError()
                                when (it) {
                                    is FinishShiftDriverRequestExists -> {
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
                                    is TinValidation -> {
                                        view.showDialogMessage(R.string.contact_the_office_to_details)
                                    }
                                    is WashingTimeException -> {
                                        view.showDialogMessage(R.string.start_wahing_time)
                                    }
                                    is SessionAlreadyExists -> {
                                        view.showDialogMessage(R.string.error_session_exists)
                                        // The cached state is sent to Sentry as a message for
                                        // diagnosis, and getDriverState is then called.
                                        localStorage.driverVehicleState?.let { state ->
                                            Sentry.captureMessage(state.toString())
                                        }
                                        interactor.getDriverState()
                                    }
                                    is UnknownExeption -> {
                                        view.showDialogMessage(R.string.unknown_error)
                                        localStorage.driverVehicleState?.let { state ->
                                            Sentry.captureMessage(state.toString())
                                        }
                                        interactor.getDriverState()
                                    }
                                }
                            }
                        })
            }
        }
    }

    fun loadPhoto(type: PhotoType, file: File) {
        val driverState = localStorage.driverVehicleState
        if (driverState != null) {
            // With no start session, the view is told the upload failed. With no cached driver
            // state, nothing is reported.
            val session = interactor.getSession(SessionTypeEntity.START_WORKING_SHIFT)
            if (session != null) {
                disposables.add(
                    interactor.loadPhoto(session.id, type.type, file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ uploadedPhoto ->
                            view.onPhotoLoaded(uploadedPhoto.id, type)
                            val image = SessionImageEntity(uploadedPhoto.id, type.type)
                            // Every START_WORKING_SHIFT entry is dropped and the looked-up session
                            // is appended with the new image. For example, [other, start(1 image)]
                            // becomes [other, start(2 images)]. The new state is built from the
                            // driverState read when loadPhoto was called, so any change stored in
                            // between is overwritten.
                            val sessions = driverState.activeSessions.filter {
                                it.type != SessionTypeEntity.START_WORKING_SHIFT
                            } + session.copy(listImage = session.listImage + image)
                            localStorage.driverVehicleState = driverState.copy(activeSessions = sessions)
                        }, {
                            // The file is handed back so the view can offer a retry with the same
                            // file.
                            view.onPhotoLoadError(file, type)
                        })
                )
            } else view.onPhotoLoadError(file, type)
        }
    }

    fun removePhoto(type: PhotoType) {
        val driverState = localStorage.driverVehicleState
        if (driverState != null) {
            val session = interactor.getSession(SessionTypeEntity.START_WORKING_SHIFT)
            if (session != null) {
                // Only the most recent image of this type is deleted on the server. On success,
                // the local list below drops every image of the type. If two images share the
                // type, one remote delete therefore clears both locally.
                val photo = session.listImage.lastOrNull { it.type == type.type }
                if (photo != null) {
                    disposables.add(
                        interactor.removePhoto(photo.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                view.onDeletePhoto(type)
                                val sessions = driverState.activeSessions.filter {
                                    it.type != SessionTypeEntity.START_WORKING_SHIFT
                                } + session.copy(
                                    listImage = session.listImage.filter { it.type != type.type })
                                localStorage.driverVehicleState = driverState.copy(activeSessions = sessions)
                            }, {
                                // removal errors are ignored
                            })
                    )
                }
            }
        }
    }

    /**
     * A successful removal goes straight on to startSession. An UnknownExeption shows a dialog,
     * and any other error leaves the screen with no session.
     */
    private fun removeStartSession(id: String) {
        disposables.add(
            interactor.removeSession(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .retryWhen(RetryWithDelay(3, 500))
                .subscribe({
                    startSession()
                }, {
                    if (it is UnknownExeption)
                        view.showDialogMessage(R.string.unknown_error)
                })
        )
    }

    fun onDestroy() {
        // Clearing stops in-flight uploads, deletes and session calls, so no view callbacks arrive
        // after destruction. It also removes the appEvents listener registered in init.
        disposables.clear()
    }
}
