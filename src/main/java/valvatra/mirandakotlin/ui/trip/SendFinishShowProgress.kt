/*
 * Shows the apply progress indicator when the finish request starts; it takes no arguments.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendFinishShowProgress(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showApplyProgress(true)
    }
}
