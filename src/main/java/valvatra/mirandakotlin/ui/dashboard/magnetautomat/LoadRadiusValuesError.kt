/*
 * Failure handler for loading radius values: a timeout triggers another load, and any other error
 * ends the load.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import java.util.concurrent.TimeoutException

internal class LoadRadiusValuesError(private val presenter: MagnetSimplePresenter)
    : (Throwable) -> kotlin.Unit {
    override fun invoke(it: Throwable) {
        if (it is TimeoutException) {
            // On this path progress stays visible and isLoadRadius stays set, because the load is
            // still running.
            presenter.loadRadiusValues() // TODO : infinite retry. maybe it's not a good thing
        } else {
            // Ending the load means hiding progress, reporting a network error and clearing
            // isLoadRadius.
            presenter.view?.showRadiusProgress(false)
            presenter.view?.showNetworkError()
            presenter.isLoadRadius = false
        }
    }
}
