/*
 * Runs the refuel flow for one vehicle-refill session. On init it registers for app events and
 * makes sure a fresh refill session exists: it removes any old session first, then starts a new
 * one. It uploads and deletes photos attached to that session and sends the odometer, receipt and
 * litres with the fuel type. Network calls run on the io scheduler and report back to the view on
 * the main thread. Photo results are written back into localStorage.driverVehicleState, and every
 * subscription lives in disposables until onDestroy clears them.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.refueling

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.io.File
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.UnknownExeption
import valvatra.data.exeption.WashingTimeException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.VehicleFuelTypeEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens
import valvatra.mirandakotlin.utils.captureErrorSentryAmelia
import valvatra.mirandakotlin.utils.captureEventSentry

/**
 * Besides driving the view, it listens to AppEvents so that a closing FINISH_REFILL screen also
 * closes this one.
 */
class RefuelPresenter @Inject constructor(
    val view: RefuelView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : AppEvents.Listener, BasePresenter() {
    /**
     * Call once after construction. The Disposable returned by addListener goes into disposables,
     * so onDestroy disposes it together with the network subscriptions.
     */
    fun init() {
        disposables.addAll(appEvents.addListener((this)))
        checkAlreadySession()
    }

    /**
     * If no driver vehicle state is stored, nothing happens: no session is removed or started, and
     * the view never receives onSessionLoad.
     */
    private fun checkAlreadySession() {
        localStorage.driverVehicleState?.let {
            val session = interactor.getSession(SessionTypeEntity.VEHICLE_REFILL)
            // Example: if a refill session with id "a" exists, removeSession("a") runs and
            // startSession follows only on success. With no session, startSession runs directly,
            // so each call issues at most one start request.
            if (session != null) {
                removeStartSession(session.id)
            } else {
                startSession()
            }
        }
    }

    private fun removeStartSession(sessionId: String) {
        disposables.add(
            interactor.removeSession(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A new session is started only after the old one is removed. If removal
                    // fails, no session is started and an error dialog is shown.
                    startSession()
                }) {
                    view.showDialogMessage(R.string.unknown_error)
                }
        )
    }

    /**
     * On success the view is told the session is ready. On failure the error goes to Sentry with
     * empty session and request fields, because no session id is known at this point, and a
     * generic error dialog is shown.
     */
    private fun startSession() {
        disposables.add(
            interactor.startRefreshSession(
                StartSessionRequest(
                    SessionTypeEntity.VEHICLE_REFILL
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onSessionLoad()
                }) {
                    Sentry.captureEvent(
                        it.captureErrorSentryAmelia(
                            session = "",
                            request = "",
                            message = "Refuel.startSession",
                            cabId = localStorage.cabId ?: "",
                            callSign = localStorage.callSign ?: ""
                        )
                    )
                    view.showDialogMessage(R.string.unknown_error)
                }
        )
    }

    /**
     * Attaches a photo of the given type to the newest refill session in the stored state. The
     * view gets either onPhotoLoaded with the server photo id, or onPhotoLoadError with the same
     * file and type it passed in.
     */
    fun loadPhoto(
        type: PhotoType,
        file: File
    ) {
        localStorage.driverVehicleState?.let {
            // lastOrNull picks the newest matching entry. This matters because the success handler
            // below appends updated copies of the session instead of replacing them.
            val session = it.activeSessions.lastOrNull { session ->
                session.type == SessionTypeEntity.VEHICLE_REFILL
            }
            if (session != null) {
                disposables.add(
                    interactor.loadPhoto(session.id, type.type, file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { photo ->
                                view.onPhotoLoaded(photo.id, type)
                                // The stored state is re-read here, so an image added to the
                                // session in the meantime is carried into this copy.
                                val state = localStorage.driverVehicleState ?: it
                                // The match uses both type and id. If that session is no longer in
                                // the stored state, the snapshot taken before the upload is used.
                                val current = state.activeSessions.lastOrNull { s ->
                                    s.type == SessionTypeEntity.VEHICLE_REFILL && s.id == session.id
                                } ?: session
                                val listImages = current.listImage.toMutableList()
                                listImages.add(
                                    SessionImageEntity(
                                        photo.id,
                                        type.type
                                    )
                                )
                                val updatedSession = current.copy(
                                    listImage = listImages
                                )
                                // The updated copy is appended to the whole list, and older
                                // entries with the same id stay in place. Example: [A with 0
                                // images] becomes [A with 0, A with 1], and the next lookup in
                                // this method returns the appended one.
                                val updateSessions = state.activeSessions.toMutableList()
                                updateSessions.add(updatedSession)
                                val driverVehicleState = state.copy(
                                    activeSessions = updateSessions
                                )
                                localStorage.driverVehicleState = driverVehicleState
                            },
                            {
                                // The session id and the photo type string are sent to Sentry as
                                // the session and request fields.
                                Sentry.captureEvent(
                                    it.captureErrorSentryAmelia(
                                        session = session.id,
                                        request = type.type,
                                        cabId = localStorage.cabId ?: "",
                                        callSign = localStorage.callSign ?: "",
                                        message = "Refuel.loadPhoto"
                                    )
                                )
                                view.onPhotoLoadError(file, type)
                            }
                        )
                )
            } else {
                Sentry.captureEvent(
                    captureEventSentry(
                        cabId = localStorage.cabId ?: "",
                        callSign = localStorage.callSign ?: "",
                        message = "Refuel.loadPhoto(SessionEmpty)"
                    )
                )
                view.onPhotoLoadError(file, type)
            }
        }
    }

    /**
     * Unlike loadPhoto, the session comes from interactor.getSession rather than from the stored
     * list. Only the last image of the given type is deleted on the server.
     */
    fun removePhoto(type: PhotoType) {
        localStorage.driverVehicleState?.let {
            val session = interactor.getSession(SessionTypeEntity.VEHICLE_REFILL)
            if (session != null) {
                val image = session.listImage.lastOrNull { image ->
                    image.type == type.type
                }
                if (image != null) {
                    disposables.add(
                        interactor.removePhoto(image.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { _ ->
                                    view.onDeletePhoto(type)
                                    // Locally, every image of this type is dropped, not only the
                                    // deleted one. Example: images [x:front, y:front, z:back] with
                                    // type front deletes only y remotely, but leaves just [z] in
                                    // the stored session.
                                    val listImages = session.listImage.filter { image ->
                                        image.type != type.type
                                    }
                                    val updatedSession = session.copy(
                                        listImage = listImages
                                    )
                                    // Every refill session is filtered out and the single updated
                                    // copy is added, so afterwards the stored list holds exactly
                                    // one refill session. The state written is built from the
                                    // snapshot read before the request, so anything stored in
                                    // between is replaced.
                                    val updateSessions = it.activeSessions.filter { oldSession ->
                                        oldSession.type != SessionTypeEntity.VEHICLE_REFILL
                                    }.toMutableList()
                                    updateSessions.add(updatedSession)
                                    val driverVehicleState = it.copy(
                                        activeSessions = updateSessions
                                    )
                                    localStorage.driverVehicleState = driverVehicleState
                                },
                                {

                                }
                            )
                    )
                } else {
                    // When no image of this type is recorded, the view is told it was deleted
                    // without any network call.
                    view.onDeletePhoto(type)
                }
            }
        }
    }

    /**
     * Any other screen gets only the base handling.
     */
    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        if (screen == Screens.FINISH_REFILL) {
            view.onCloseScreen()
        }
    }


    /**
     * odometer, checkText and checkLiters must be non-null. The !! operators throw a
     * NullPointerException before any request is built.
     */
    fun sendInfoVehicle(
        odometer: String?,
        checkText: String?,
        checkLiters: String?,
        vehicleFuelType: RefuelActivity.VehicleType
    ) {
        localStorage.driverVehicleState?.let {
            val updatedRequest = interactor.getRequest(SessionTypeEntity.VEHICLE_REFILL)
            val session = interactor.getSession(SessionTypeEntity.VEHICLE_REFILL)
            // Both the refill request and the session are needed for their ids. If either is
            // missing, nothing is sent and the view gets no callback.
            if (updatedRequest != null && session != null) {
                disposables.add(
                    interactor
                        .sendInfoVehicle(
                            updatedRequest.id,
                            session.id,
                            odometer!!,
                            checkText!!,
                            checkLiters!!,
                            when (vehicleFuelType) {
                                // PATROL maps to PETROL, and every other vehicle type maps to GAS.
                                RefuelActivity.VehicleType.PATROL -> VehicleFuelTypeEntity.PETROL
                                else -> VehicleFuelTypeEntity.GAS
                            }
                        )
                        .execute {
                            onStart {
                                view.onLoading()
                            }
                            onSuccess {
                                // Before this screen closes, every registered listener receives a
                                // REFILL message of type ACCEPTED.
                                appEvents.notifyListeners {
                                    onMessageLogikom(
                                        MessageInfo(
                                            TopicType.REFILL,
                                            MessageType.ACCEPTED,
                                            R.string.message_request_finish_refill
                                        )
                                    )
                                }
                                view.onCloseScreen()
                            }
                            onError {
                                // Each known exception type maps to its own dialog. Exception
                                // types not listed here show no dialog but still reach
                                // onErrorSending below.
                                when (it) {
                                    is TimeoutException -> {
                                        view.showDialogMessage(R.string.internet_error)
                                    }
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
                                    is WashingTimeException -> {
                                        view.showDialogMessage(R.string.start_wahing_time)
                                    }
                                    is SessionAlreadyExists -> {
                                        view.showDialogMessage(R.string.error_session_exists)
                                        // For this case and UnknownExeption, the stored state's
                                        // toString goes to Sentry as a message.
                                        // interactor.getDriverState() is then called, and its
                                        // return value is not used here.
                                        localStorage.driverVehicleState?.toString()
                                            ?.let { it1 -> Sentry.captureMessage(it1) }
                                        interactor.getDriverState()
                                    }
                                    is UnknownExeption -> {
                                        view.showDialogMessage(R.string.unknown_error)
                                        localStorage.driverVehicleState?.toString()
                                            ?.let { it1 -> Sentry.captureMessage(it1) }
                                        interactor.getDriverState()
                                    }
                                }
                                // Runs after every error, whatever its type, so the view can leave
                                // its sending state.
                                view.onErrorSending()
                            }
                        }
                )
            }
        }
    }

    /**
     * CompositeDisposable.clear disposes every tracked subscription, so pending network results no
     * longer reach the view. The container stays usable, so a later init can add subscriptions
     * again.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
