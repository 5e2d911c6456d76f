/*
 * Handles choosing and submitting a rest type for the rest request screen. Choosing toggles one
 * entry, writes the whole list back to local storage with every other entry unchecked, and pushes
 * it to the view. Submitting runs the interactor's rest request on the io scheduler and handles
 * the result on the main thread. On success it broadcasts a rest request message to app listeners
 * and closes the screen; known errors each show a message. The app events registration and all
 * requests sit in disposables until onDestroy clears them.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import javax.inject.Inject
import valvatra.data.exeption.DriverRestNotAllowedValidation
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.UnknownExeption
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.RestState
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class RequestRestPresenter @Inject constructor(
    val view: RequestRestView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

    /**
     * Registers for app events as soon as the presenter is created, so onScreenClose can arrive
     * before any request is made.
     */
    init {
        disposables.addAll(
            appEvents.addListener(this)
        )
    }

    /**
     * Example: with A CHECKED and B UNCHECKED, tapping B gives B CHECKED and A UNCHECKED; tapping
     * A instead leaves every entry UNCHECKED, so Send then does nothing.
     */
    fun onRestType(driverRestTypeEntity: DriverRestTypeEntity) = when (driverRestTypeEntity.mode) {
        RestState.CHECKED -> driverRestTypeEntity.copy(mode = RestState.UNCHECKED)
        else -> driverRestTypeEntity.copy(mode = RestState.CHECKED)
    }.let { type ->
        localStorage.restList = localStorage.restList?.map {
            if (it.id == type.id) {
                type
            } else {
                it.copy(mode = RestState.UNCHECKED)
            }
        } ?: listOf()
        view.onList(
            localStorage.restList ?: listOf()
        )
    }

    fun startRequestRest(driverRestEntity: DriverRestTypeEntity) {
        disposables.add(
            interactor.requestForRest(driverRestEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every app events listener learns that a rest request was sent before this
                    // screen closes.
                    appEvents.notifyListeners {
                        onMessageLogikom(
                            MessageInfo(
                                topic = TopicType.REST,
                                messageType = MessageType.REQUEST, stringRes = R.string.message_request_for_rest
                            )
                        )
                    }
                    view.onCloseScreen()
                }, {
                    // Errors of any other type match no branch and give the user no feedback.
                    when (it) {
                        is DriverRestValidationValidation -> {
                            view.showDialogMessage(R.string.rest_limit)
                        }
                        is DriverRestNotAllowedValidation -> {
                            view.showError()
                        }
                        is SessionAlreadyExists -> {
                            view.showDialogMessage(R.string.error_session_exists)
                            // When a stored vehicle state exists, its text is sent to Sentry; the
                            // driver state is then requested again from the interactor.
                            localStorage.driverVehicleState?.let {
                                Sentry.captureMessage(it.toString())
                            }
                            interactor.getDriverState()
                        }
                        is UnknownExeption -> {
                            view.showDialogMessage(R.string.unknown_error)
                            localStorage.driverVehicleState?.let {
                                Sentry.captureMessage(it.toString())
                            }
                            interactor.getDriverState()
                        }
                    }
                })
        )
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Only a close event for REQUEST_REST closes this view; close events for other screens are
        // ignored here.
        if (screen == Screens.REQUEST_REST) {
            view.onCloseScreen()
        }
    }

    fun onDestroy() {
        disposables.clear()
    }

}
