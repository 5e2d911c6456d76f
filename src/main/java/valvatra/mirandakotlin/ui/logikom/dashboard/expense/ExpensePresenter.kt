/*
 * Drives the driver expense screen: init registers for app events and, only if a driver vehicle
 * state is stored, replaces any existing expense session on the server with a fresh one, then
 * tells the view the session loaded. Photo uploads, photo removals and the expense submission each
 * find the expense session, call the socket interactor on an IO thread and report back on the main
 * thread. Successful uploads and removals rewrite the stored driver state so that session's image
 * list follows the server. Every subscription goes into the shared disposables, which onDestroy
 * clears.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.expense

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

/**
 * Also an AppEvents listener, so a screen-close broadcast naming Screens.EXPENSE closes this view.
 */
class ExpensePresenter @Inject constructor(val view: ExpenseView,
                                           val interactor: SocketInteractor,
                                           val localStorage: LocalStorage,
                                           val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    fun init() {
        // The listener registration is held in disposables along with the network requests.
        disposables.addAll(appEvents.addListener(this))

        checkAlreadySession()
    }

    /**
     * With no stored driver vehicle state nothing is started and the view never gets
     * onSessionLoad; an existing expense session is removed first so only one is refreshed.
     */
    private fun checkAlreadySession() {
        if (localStorage.driverVehicleState != null) {
            val session = interactor.getSession(SessionTypeEntity.STORE_DRIVER_EXPENSE)
            if (session != null) {
                removeStartSession(session.id)
            } else {
                startSession()
            }
        }
    }

    private fun removeStartSession(id: String) {
        disposables.add(
                interactor.removeSession(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Runs only after the old session is removed. If removal fails, no new
                            // session starts: the socket service's error dialog tells of a server
                            // refusal, and a lost connection is told here.
                            startSession()
                        }, {
                            if (it is IOException) view.showDialogMessage(R.string.internet_error)
                        })
        )
    }

    private fun startSession() {
        disposables.add(
                interactor.startRefreshSession(StartSessionRequest(SessionTypeEntity.STORE_DRIVER_EXPENSE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Only here does the view learn the session is ready; failures other
                            // than IOException show nothing.
                            view.onSessionLoad()
                        }, {
                            if (it is IOException) view.showDialogMessage(R.string.internet_error)
                        })
        )
    }

    /**
     * Uses the last stored session of expense type; with no driver state at all the call does
     * nothing, and the view gets no callback.
     */
    fun loadPhoto(type: PhotoType, file: File) {
        localStorage.driverVehicleState?.let { driverState ->
            val sessionStart = driverState.activeSessions.lastOrNull { it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE }

            sessionStart?.let {
                disposables.add(
                        interactor.loadPhoto(it.id, type.type, file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ photo ->
                                    view.onPhotoLoaded(photo.id, type)

                                    // The view is notified first. The current stored copy of the
                                    // session then gets the uploaded image id and type appended.
                                    localStorage.driverVehicleState?.let { currentState ->
                                        val latest = currentState.activeSessions.lastOrNull { s -> s.id == sessionStart.id } ?: sessionStart
                                        // The session is looked up again by id, falling back to
                                        // the captured one; e.g. images [a] plus upload b give [a,
                                        // b], and the updated entry moves to the end of
                                        // activeSessions.
                                        val newSession = latest.copy(listImage = latest.listImage + SessionImageEntity(photo.id, type.type))
                                        localStorage.driverVehicleState =
                                                currentState.copy(activeSessions = currentState.activeSessions.filterNot { s -> s.id == sessionStart.id } + newSession)
                                    }
                                }, {
                                    view.onPhotoLoadError(file, type)
                                })
                )
            } ?: run {
                // No expense session is stored, so the upload fails at once with the same file and
                // type.
                view.onPhotoLoadError(file, type)
            }
        }
    }

    /**
     * The session comes from interactor.getSession rather than the stored list, and only the last
     * image of the given type is deleted on the server.
     */
    fun removePhoto(type: PhotoType) {
        localStorage.driverVehicleState?.let { driverState ->
            val sessionStart = interactor.getSession(SessionTypeEntity.STORE_DRIVER_EXPENSE)

            sessionStart?.let { activeSessionEntity ->

                activeSessionEntity.listImage.lastOrNull { it.type == type.type }?.let {
                    disposables.add(
                            interactor.removePhoto(it.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        view.onDeletePhoto(type)
                                        // Locally every image of this type is dropped, e.g.
                                        // [(p1,A),(p2,A),(p3,B)] becomes [(p3,B)] though only p2
                                        // was deleted on the server.
                                        val newSession = activeSessionEntity.copy(listImage = activeSessionEntity.listImage.filter { it.type != type.type })
                                        // Built from driverState as read when removePhoto was
                                        // called; every expense-type session in it is replaced by
                                        // the single updated entry.
                                        localStorage.driverVehicleState =
                                                driverState.copy(activeSessions = driverState.activeSessions.filterNot { it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE }
                                                        + newSession)
                                    }, {

                                    })

                    )
                } ?: run {
                    // No stored image of this type, so the view treats it as deleted without a
                    // server call.
                    view.onDeletePhoto(type)
                }
            }
        }
    }

    /**
     * Amount and comment go to the interactor as given; without driver state or an expense session
     * nothing is sent and the view hears nothing.
     */
    fun sendExpense(typeId: String, amount: String, comment: String) {
        localStorage.driverVehicleState?.let {

            val sessionStart = it.activeSessions.lastOrNull { it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE }

            sessionStart?.let { activeSessionEntity ->
                disposables.add(
                        interactor.sendExpense(typeId, activeSessionEntity.id, amount, comment)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Before the screen closes, every AppEvents listener gets an
                                    // accepted EXPENSE message carrying the finish text resource.
                                    appEvents.notifyListeners {
                                        onMessageLogikom(MessageInfo(TopicType.EXPENSE, MessageType.ACCEPTED, R.string.message_request_finish_expense))
                                    }
                                    view.onCloseScreen()
                                }, {
                                    if (it is IOException) view.showDialogMessage(R.string.internet_error)
                                })
                )
            }

        }
    }

    /**
     * AppEvents.Listener
     */

    override fun onScreenClose(screen: Screens) {
        // Base handling runs first for any screen; only Screens.EXPENSE closes this one.
        super.onScreenClose(screen)
        if (screen == Screens.EXPENSE) {
            view.onCloseScreen()
        }
    }

    fun onDestroy() {
        // Clears everything gathered in disposables, the listener registration included.
        disposables.clear()
    }
}
