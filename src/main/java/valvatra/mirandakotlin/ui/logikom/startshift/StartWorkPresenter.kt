/*
 * Drives the start-shift screen from app-wide events. It registers as an AppEvents listener when
 * built and turns shift request, cancel and screen-close events into view calls.
 * removeStartSession deletes the START_WORKING_SHIFT session on an io thread. On the main thread
 * it then tells the view and clears the stored vehicle state and shift id. The activity must call
 * onDestroy to drop the subscriptions.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import javax.inject.Inject
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class StartWorkPresenter @Inject constructor(
    val view: StartWorkView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents,
    val paymentInteractor: PaymentInteractor
) : BasePresenter(), AppEvents.Listener {

    private var cardAddedTimer: Timer? = null

    /**
     * Registering in init means events arrive from construction until onDestroy clears
     * disposables.
     */
    init {
        disposables.addAll(appEvents.addListener(this))
    }

    override fun onRequestWorkingShift() {
        super.onRequestWorkingShift()
        // A shift request shows the loading screen, and a cancel returns to the request screen.
        view.onScreenChange(StartWorkActivity.ScreenType.LOADING)
    }

    override fun onCancelWorkingShift() {
        super.onCancelWorkingShift()
        view.onScreenChange(StartWorkActivity.ScreenType.REQUEST_START_SHIFT)
    }


    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Only a START_WORK close finishes the activity; closes of other screens are ignored.
        if (screen == Screens.START_WORK) {
            view.onCloseScreen()
        }
    }

    fun onDestroy() {
        disposables.clear()
        cardAddedTimer?.cancel()
    }

    fun removeStartSession() {
        // Does nothing when there is no vehicle state or no session of this type. The empty error
        // handler ignores a failed removal, so the screen stays as it is.
        if (localStorage.driverVehicleState != null) {
            interactor.getSession(SessionTypeEntity.START_WORKING_SHIFT)?.let { session ->
                disposables.add(
                    interactor.removeSession(session.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe ({
                            // The view is told before the stored state is cleared; both happen on
                            // the main thread.
                            view.onSessionRemove()
                            localStorage.driverVehicleState = null
                            localStorage.shiftId = null
                        }, {})
                )
            }
        }
    }
}
