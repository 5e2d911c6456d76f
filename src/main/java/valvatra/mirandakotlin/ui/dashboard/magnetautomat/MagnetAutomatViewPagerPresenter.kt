/*
 * Relays driver cab state from the repository's subject to whichever view is bound: bindView
 * stores the view and subscribes, and undindView clears the subscriptions and drops the view, so
 * callers pair each bind with an unbind.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter

class MagnetAutomatViewPagerPresenter @Inject constructor(
    val localStorage: LocalStorageImpl,
    val sharedPreferences: SharedPreferences,
    val stateRepo: DriverCabRepoImpl,
    val mirandaFacade: MirandaFacade
) : BasePresenter(),
    AppEvents.Listener {

    /**
     * Null while unbound, and every view call goes through a safe call.
     */
    private var view: MagnetAutomatViewPagerView? = null

    fun bindView(view: MagnetAutomatViewPagerView) {
        this.view = view
        getDriverState()
    }

    fun undindView() {
        // Clearing first stops updates before the view reference is released.
        disposables.clear()
        this.view = null
    }

    private fun getDriverState() {
        disposables.add(
            stateRepo.driverCabStateSubject.execute {
                // Updates arriving while the view is null are ignored.
                onNext { view?.showDriverState(it) }
            }
        )
    }

    /**
     * The presenter itself calls only showDriverState.
     */
    interface MagnetAutomatViewPagerView {
        fun showDriverState(driverCabState: DriverCabState)
        fun showError()
    }


}
