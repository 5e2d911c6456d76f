/*
 * Runs the rinse-aid expense screen. On init it registers for app events and makes sure a fresh
 * STORE_DRIVER_EXPENSE session exists, after which the view can upload or remove photos and submit
 * the expense against that session. Each network call runs on the io scheduler, answers on the
 * Android main thread, and is held in one CompositeDisposable that onDestroy clears. Successful
 * photo changes are written back into the stored driverVehicleState, so its session image list
 * follows what was sent.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents

/**
 * The photo and expense calls find the session that init starts, so init should run before them.
 */
class RinseAidPresenter @Inject constructor(
    val view: RinseAidView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorageImpl,
    val appEvents: AppEvents
) : AppEvents.Listener {

    /**
     * Clearing this in onDestroy drops every pending request, so no callback reaches a view that
     * is gone.
     */
    private val disposables = CompositeDisposable()

    fun init() {
        // The result of addListener is kept with the other subscriptions, so onDestroy clears it
        // too.
        disposables.addAll(
            appEvents.addListener(this)
        )
        checkAlreadySession()
    }

    // A leftover expense session is removed first, then a fresh one is started.
    private fun checkAlreadySession() {
        // Without stored vehicle state no session is started, and the view never receives
        // onSessionLoad.
        localStorage.driverVehicleState?.let {
            val activeSession = interactor.getSession(SessionTypeEntity.STORE_DRIVER_EXPENSE)
            if (activeSession != null) {
                removeStartSession(activeSession.id)
            } else {
                startSession()
            }
        }
    }

    private fun removeStartSession(sessionId: String) {
        disposables.add(interactor.removeSession(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A new session starts only after removal succeeds. A server refusal is told by
                // the socket service's error dialog, a lost connection here.
                startSession()
            }, {
                // Other errors are not shown here, and no new session is started after a failed
                // removal.
                if (it is IOException) view.showDialogMessage(R.string.internet_error)
            })
        )
    }

    private fun startSession() {
        disposables.add(interactor.startRefreshSession(
            StartSessionRequest(SessionTypeEntity.STORE_DRIVER_EXPENSE)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // This tells the view that the expense session is ready for photos and the
                // expense.
                view.onSessionLoad()
            }, {
                if (it is IOException) view.showDialogMessage(R.string.internet_error)
            })
        )
    }

    /**
     * This deletes only the newest image of this type from the server. For example, with [a1(A),
     * b1(B), a2(A)] and type A, a2 is removed on the server and the local list becomes [b1]. If no
     * image matches, the view gets onDeletePhoto with no request, and if there is no state or
     * session nothing happens.
     */
    fun removePhoto(type: PhotoType) {
        localStorage.driverVehicleState?.let { state ->
            interactor.getSession(SessionTypeEntity.STORE_DRIVER_EXPENSE)?.let { session ->
                session.listImage.lastOrNull { it.type == type.type }?.let { image ->
                    disposables.add(
                        interactor.removePhoto(image.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                view.onDeletePhoto(type)

                                // This filter drops every local image of the type, not only the
                                // deleted one.
                                val updateSession = session.copy(
                                    listImage = session.listImage.filter { it.type != type.type }
                                )
                                // Every stored expense session is replaced by this single updated
                                // copy, which goes at the end of the list.
                                localStorage.driverVehicleState = state.copy(
                                    activeSessions = state.activeSessions
                                        .filter { it.type != SessionTypeEntity.STORE_DRIVER_EXPENSE } + updateSession)
                            }, {
                            })
                    )
                } ?: view.onDeletePhoto(type)
            }
        }
    }

    /**
     * The photo is added to the newest expense session in stored state. If there is no such
     * session, the view gets onPhotoLoadError at once.
     */
    fun loadPhoto(type: PhotoType, photoFile: File) {
        localStorage.driverVehicleState?.let { state ->
            state.activeSessions.lastOrNull {
                it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE
            }?.let { session ->
                disposables.add(
                    interactor.loadPhoto(session.id, type.type, photoFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The id returned by the upload is passed as the view's uri and also
                            // becomes the local image id.
                            view.onPhotoLoaded(it.id, type)

                            val sessionImage = SessionImageEntity(it.id, type.type)

                            // The stored state is re-read here, so an image added to the session
                            // in the meantime is carried into this copy.
                            val current = localStorage.driverVehicleState ?: state
                            // The session is matched by id in the re-read state, falling back to
                            // the one captured before the upload.
                            val latest = current.activeSessions.lastOrNull { s -> s.id == session.id } ?: session
                            val updateSession = latest.copy(
                                listImage = latest.listImage + sessionImage
                            )

                            localStorage.driverVehicleState = current.copy(
                                activeSessions = current.activeSessions + updateSession
                            )
                        }, {
                            // Any upload error returns the same file and type, so the view knows
                            // which photo failed.
                            view.onPhotoLoadError(photoFile, type)
                        })
                )
            } ?: run {
                view.onPhotoLoadError(photoFile, type)
            }
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

    /**
     * typeId, amount and comment go through as given to the newest expense session. If there is no
     * state or session, the view gets no callback.
     */
    fun sendExpense(typeId: String, amount: String, comment: String) {
        localStorage.driverVehicleState?.let { state ->
            state.activeSessions.lastOrNull {
                it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE
            }?.let { session ->
                disposables.add(interactor.sendExpense(typeId, session.id, amount, comment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Registered listeners learn that the expense was accepted before the
                        // screen closes.
                        appEvents.notifyListeners {
                            onMessageLogikom(MessageInfo(TopicType.EXPENSE, MessageType.ACCEPTED, R.string.message_request_finish_expense))
                        }
                        view.onCloseScreen()
                    }, {
                        // Errors other than IOException leave the screen open with no message.
                        if (it is IOException) view.showDialogMessage(R.string.internet_error)
                    })
                )
            }
        }
    }
}
