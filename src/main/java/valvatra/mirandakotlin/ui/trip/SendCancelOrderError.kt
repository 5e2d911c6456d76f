/*
 * Error callback for cancelling: checkError handles the error first, and then the cancel progress
 * is hidden.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendCancelOrderError(private val presenter: TripPresenter) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.checkError(it)
        presenter.view?.showCancelProgress(false)
    }
}
