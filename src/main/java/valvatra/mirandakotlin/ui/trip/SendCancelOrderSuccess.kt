/*
 * Success callback for cancelling: it deletes the stored trip by the presenter's tripId, then
 * closes the screen.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendCancelOrderSuccess(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.tripRepo.deleteTripByRequestId(presenter.tripId)
        presenter.view?.closeScreen()
    }
}
