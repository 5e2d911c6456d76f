/*
 * Runs the pause request for the dialog. It refuses while the trips repository still holds trips.
 * Otherwise it subscribes to the interactor's pause call, marks the stored shift as finishing,
 * notifies app listeners and tells the view. Every subscription, including the app-events
 * registration made at construction, goes into the shared disposables, which onDestroy clears.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class PauseWorkPresenter @Inject constructor(
    val view: PauseWorkView,
    val interactor: SocketInteractor,
    val localStorage: LocalStorage,
    val appEvents: AppEvents,
    val mirandaApi: MirandaApi,
    val repository: TripRequestsRepository

) : BasePresenter(), AppEvents.Listener {

    init {
        // The listener registration is kept in disposables, so it ends together with the request
        // when onDestroy clears them.
        disposables.addAll(appEvents.addListener(this))
    }

    fun pauseWork() {
        // Any trip in the repository blocks the pause, and no request is sent in that case.
        if (repository.trips.isEmpty()) {
            disposables.add(interactor.pauseWork().execute {
                onStart {
                    view.onLoadingPause()
                }

                // The stored shift is marked finishing only if a state exists; null state is left as is.
                onSuccess { it: SetFinishingWorkingShiftResponseEntity ->
                    localStorage.driverVehicleState?.let { driverVehicleState ->
                        localStorage.driverVehicleState =
                            driverVehicleState.copy(
                                workingShift = driverVehicleState.workingShift.copy(isFinishing = true)
                            )
                    }

                    // Listeners are notified after the stored state is updated, so any that read
                    // it already see isFinishing set.
                    appEvents.notifyListeners {
                        onPauseWorkingShift()
                    }
                    view.onPauseFinish()
                }

                onError {
                    // On failure the stored state is left unchanged and only the view is told.
                    view.onError()
                }

            })
        } else {
            view.onActiveOrder()
        }
    }

    fun onDestroy() {
        disposables.clear()
    }
}
