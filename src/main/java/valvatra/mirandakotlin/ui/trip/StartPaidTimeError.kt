/*
 * Error callback for starting paid time: checkError handles the error, then the progress is hidden
 * using the isProgress flag stored here.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class StartPaidTimeError(private val presenter: TripPresenter, private val isProgress: Boolean) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.checkError(it)
        presenter.view?.showStartPaidTimeProgress(false, isProgress)
    }
}
