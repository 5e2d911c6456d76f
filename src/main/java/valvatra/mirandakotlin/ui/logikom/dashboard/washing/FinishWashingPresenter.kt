/*
 * Runs the finish-washing screen around one FINISH_VEHICLE_WASHING session held by the socket
 * interactor. init registers for app events and replaces any existing session of that type with a
 * fresh one. Photo uploads and deletions then mirror their results into
 * localStorage.driverVehicleState, and finishWashing closes the session with an amount. Every Rx
 * subscription goes into disposables, which onDestroy clears, and outcomes reach the view only
 * through its callbacks.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.SessionTypeEntity.FINISH_VEHICLE_WASHING
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class FinishWashingPresenter @Inject constructor(
    val view: FinishWashingView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    /**
     * The listener registration is added to disposables, so clearing them in onDestroy should also
     * end event delivery to this presenter.
     */
    fun init() {
        disposables.addAll(
            appEvents.addListener(this)
        )
        checkAlreadySession()
    }

    /**
     * With no stored driver vehicle state, nothing is requested, so the view never gets
     * onSessionLoad or onError.
     */
    private fun checkAlreadySession() {
        if (localStorage.driverVehicleState != null) {
            val state = interactor.getSession(SessionTypeEntity.FINISH_VEHICLE_WASHING)
            if (state != null) {
                removeStartSession(state.id)
            } else {
                startSession()
            }
        }
    }

    /**
     * A new session is started only after the old one is removed successfully; if removal fails,
     * the view gets onError and no session is started.
     */
    private fun removeStartSession(id: String) {
        disposables.add(
            interactor.removeSession(id).execute {
                onSuccess {
                    startSession()
                }
                onError {
                    view.onError()
                }
            }
        )
    }

    internal fun startSession() {
        disposables.add(interactor.startRefreshSession(StartSessionRequest(FINISH_VEHICLE_WASHING)).execute {
            onSuccess { view.onSessionLoad() }
            onError {
                view.onError()
            }
        })
    }

    /**
     * If there is no stored state or no washing session, the call does nothing and the view gets
     * no callback.
     */
    fun finishWashing(amount: Double) {
        if (localStorage.driverVehicleState != null) {
            val state = interactor.getSession(SessionTypeEntity.FINISH_VEHICLE_WASHING)
            if (state != null) {
                disposables.add(interactor.finishWashing(state.id, amount).execute {
                    onStart { view.onLoading() }
                    onSuccess {
                        // Listeners hear a WASHING/ACCEPTED message before the screen closes.
                        appEvents.notifyListeners {
                            onMessageLogikom(
                                MessageInfo(
                                    TopicType.WASHING,
                                    MessageType.ACCEPTED,
                                    R.string.message_request_finish_washing
                                )
                            )
                        }
                        view.onCloseScreen()
                    }
                    onError { view.onError() }
                })
            }
        }
    }

    /**
     * A null stored state ends the call without any view callback, while a missing washing session
     * reports onPhotoLoadError.
     */
    fun loadPhoto(type:PhotoType, file: File) {
        localStorage.driverVehicleState?.let {state ->
            state.activeSessions.findLast { it.type == FINISH_VEHICLE_WASHING }?.let { session ->
                disposables.add(interactor.loadPhoto(session.id, type.type, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            view.onPhotoLoaded(type, it.id)
                            // The stored state is re-read, so an image added in the meantime stays.
                            val current = localStorage.driverVehicleState ?: state
                            // If the session has gone from the re-read state, the session captured
                            // before the upload is used instead.
                            val latest = current.activeSessions.findLast { s -> s.type == FINISH_VEHICLE_WASHING } ?: session
                            val images = latest.copy(
                                listImage = latest.listImage + SessionImageEntity(
                                    it.id,
                                    type.type
                                )
                            )
                            // All sessions of the washing type are dropped and one updated copy is
                            // appended at the end. For example, [A, W1, W2] with W1 and W2 as
                            // washing sessions becomes [A, W2'], where W2' is W2 with the new
                            // image.
                            localStorage.driverVehicleState =
                                current.copy(activeSessions = current.activeSessions.filter { it.type != FINISH_VEHICLE_WASHING } + images)
                        },
                        {
                            view.onPhotoLoadError(file, type)
                        }
                    ))
            } ?: view.onPhotoLoadError(file, type)
        }
    }

    /**
     * The session comes from interactor.getSession, and only the last image of that photo type is
     * sent for removal.
     */
    fun removePhoto(type:PhotoType) {
        localStorage.driverVehicleState?.let { state ->
            interactor.getSession(FINISH_VEHICLE_WASHING)?.let { session ->
                session.listImage.findLast { it.type == type.type }?.let {image ->
                    disposables.add(interactor.removePhoto( image.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                view.onDeletePhoto(type)
                                // The updated session is written back into the state captured when
                                // removePhoto was called, not into a freshly read one.
                                val images = session.copy(
                                    listImage = session.listImage.filter { it.type != type.type }
                                )
                                // replace the washing session with its updated copy
                                localStorage.driverVehicleState = state.copy(
                                    activeSessions = state.activeSessions.filter { it.type != FINISH_VEHICLE_WASHING } + images
                                )
                            },
                            {}
                        ))
                }
            }
        }
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Other screens only get the base handling; closing the finish-washing screen also closes
        // this view.
        if (screen == Screens.FINISH_WASHING) {
            view.onCloseScreen()
        }
    }


    fun onDestroy() {
        disposables.clear()
    }
}
