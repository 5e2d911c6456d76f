/*
 * Shows the cancel progress indicator when the cancel request starts; it takes no arguments.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendCancelOrderShowProgress(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showCancelProgress(true)
    }
}
