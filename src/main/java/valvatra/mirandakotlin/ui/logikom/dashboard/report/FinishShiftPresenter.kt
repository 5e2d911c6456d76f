/*
 * Runs the finish-shift screen. On init it removes the most recent leftover FINISH_WORKING_SHIFT
 * session on the server, or skips that step if there is none, and then starts a new one. The view
 * then adds photos to that session and sends the odometer reading. Photo uploads and removals are
 * copied into localStorage.driverVehicleState by swapping the finish-shift session in
 * activeSessions for an updated copy. Finishing is refused while a trip is current, and a
 * successful finish is broadcast through appEvents.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.io.File
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.UnknownExeption
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class FinishShiftPresenter @Inject constructor(
    val view: FinishShiftView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents,
    val mirandaApi: MirandaApi,
    val repository: TripRequestsRepository
) : BasePresenter(), AppEvents.Listener {

    /**
     * Registration happens in the constructor, so it always comes before init(). Whatever
     * addListener returns is kept in disposables along with the request subscriptions.
     */
    init {
        appEvents.addListener(this).also { disposables.addAll(it) }
    }

    /**
     * The view must call this to start the flow. If driverVehicleState is null, nothing happens
     * and onSessionLoad is never reached.
     */
    fun init() {
        checkAlreadySession()
    }

    // A leftover finish-shift session is removed first, then a fresh one is started
    private fun checkAlreadySession() {
        // Only the last matching session is removed. startSession is reached either right away or
        // after that removal succeeds.
        localStorage.driverVehicleState?.let { state ->
            state.activeSessions.findLast { it.type == SessionTypeEntity.FINISH_WORKING_SHIFT }
                ?.let {
                    removeFinishSession(it.id)
                } ?: run {
                startSession()
            }
        }
    }

    private fun removeFinishSession(id: String) {
        // startSession runs only inside onSuccess, so the new session is requested after the old
        // one is gone.
        disposables.add(interactor.removeSession(id).execute {
            onSuccess {
                startSession()
            }
        })
    }

    fun startSession() {
        disposables.add((
            interactor.startRefreshSession(
                StartSessionRequest(
                    SessionTypeEntity.FINISH_WORKING_SHIFT
                )
            )
        ).execute {
            onSuccess {
                // The view learns here that a finish-shift session exists, and photos and mileage
                // can be attached to it.
                view.onSessionLoad()
            }
        })
    }

    fun finishWorkShift(mileage: Long) {
        // Any trip marked isCurrent blocks finishing. The user gets a warning and no request is
        // sent.
        if (repository.trips.find { it.isCurrent } != null)
            view.onWarning(R.string.current_trip_already_exists)
        else {
            finishWork(mileage)
        }
    }

    /**
     * This uses find, so it takes the first finish-shift session, while the other methods use
     * findLast. If there is no stored state or no such session, nothing is sent and the view gets
     * no callback.
     */
    fun finishWork(mileage: Long) {
        localStorage.driverVehicleState?.let { state ->
            state.activeSessions.find { it.type == SessionTypeEntity.FINISH_WORKING_SHIFT }?.let {
                disposables.add(interactor.finishWorkShift(state.workingShift.id, it.id, mileage).execute
                {
                    onSuccess {
                        view.onLoading()
                    }
                    onSuccess {
                        // Every listener registered with appEvents, including this presenter, is
                        // told the working shift has finished.
                        appEvents.notifyListeners { this.onFinishWorkingShift() }
                    }
                    onError {
                        // onError runs for every failure before any type-specific message. Error
                        // types not listed below get no message.
                        view.onError()
                        when (it) {
                            is TimeoutException -> view.showToastMessage(R.string.internet_error)
                            is FinishShiftDriverRequestExists -> view.showDialogMessage(R.string.driver_requests_exist)
                            is FinishShiftValidation -> view.showDialogMessage(R.string.odometer_error)
                            is OdometerValidation -> view.showDialogMessage(R.string.start_odometer_error)
                            is SessionAlreadyExists -> view.showDialogMessage(R.string.error_session_exists)
                                .also {
                                    // For a session conflict, the stored vehicle state is sent to
                                    // Sentry as a message, and the driver state is requested again
                                    // from the interactor.
                                    localStorage.driverVehicleState?.let { state ->
                                        Sentry.captureMessage(state.toString())
                                    }
                                    interactor.getDriverState()
                                }
                            is UnknownExeption -> view.showDialogMessage(R.string.unknown_error).also {
                                // Unknown errors are handled the same way as session conflicts:
                                // the state goes to Sentry and the driver state is requested
                                // again.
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

    /**
     * The session comes from interactor.getSession, not from activeSessions directly. Only the
     * last image of the given type is deleted on the server.
     */
    fun removePhoto(type: PhotoType) {
        localStorage.driverVehicleState?.let { state ->
            interactor.getSession(SessionTypeEntity.FINISH_WORKING_SHIFT)
                ?.let { session ->
                    session.listImage.findLast { it.type == type.type }?.let {
                        disposables.add(interactor.removePhoto(it.id).execute {
                            onSuccess {
                                view.onDeletePhoto(type)
                                // The local list drops every image of this type. Example: images
                                // [A front, B front, C back] with type front deletes B on the
                                // server and leaves [C] locally.
                                session.copy(
                                    listImage = session.listImage.filter { it.type != type.type }
                                ).let { updated ->
                                    localStorage.driverVehicleState =
                                        state.copy(
                                            activeSessions = state.activeSessions
                                                .filter { it.type != SessionTypeEntity.FINISH_WORKING_SHIFT } + updated
                                        )
                                }
                            }
                        })
                    }
                }
        }
    }

    /**
     * The upload runs on the IO scheduler and the results arrive on the main thread, so view calls
     * and localStorage writes happen there.
     */
    fun loadPhoto(type: PhotoType, file: File) {
        localStorage.driverVehicleState?.let { state ->
            state.activeSessions.findLast { it.type == SessionTypeEntity.FINISH_WORKING_SHIFT }
                ?.let {
                    disposables.add(
                        interactor.loadPhoto(it.id, type.type, file)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ photo ->
                                view.onPhotoLoaded(photo.id, type)
                                // The new image is added to the session captured at call time, and
                                // that session is moved to the end of activeSessions.
                                localStorage.driverVehicleState =
                                    state.copy(
                                        activeSessions = state.activeSessions
                                                .filter { s -> s.type != SessionTypeEntity.FINISH_WORKING_SHIFT } +
                                                it.copy(listImage = it.listImage + SessionImageEntity(photo.id, type.type))
                                    )
                            }, { error ->
                                view.onPhotoLoadError(file, type)
                            })
                    )
                } ?: run {
                // With no finish-shift session to attach to, the view is told the photo was
                // deleted, so the slot shows as empty.
                view.onDeletePhoto(type)
            }
        }
    }

    fun onDestroy() {
        // clear() disposes all pending requests and the listener entry, and it leaves the
        // composite usable afterwards.
        disposables.clear()
    }
}
